package app.utils.docsview;

/**
 * Stands for one request by identity; a newer request replaces the view's current token, so late
 * answers to older ones can be told apart.
 */
final class RequestToken {
}

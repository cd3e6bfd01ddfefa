package t3.utils.dataset;

/**
 * A node that opens a {@link DatasetContext}: its content is read from the rows of the context's
 * dataset and joins.
 */
public abstract class ContextNode extends ModelNode {
  final DatasetContext context;
  /**
   * null stands for empty content, which traversals skip.
   */
  ModelNode content;

  ContextNode(DatasetContext context) {
    this.context = context;
  }

  public DatasetContext getContext() {
    return context;
  }

  public ModelNode getContent() {
    return content;
  }

  public void setContent(ModelNode content) {
    this.content = content;
  }

  /**
   * Sets the field directly, so RootNode's check against empty content does not apply.
   */
  public void clearContent() {
    content = null;
  }

  /**
   * The object or field this context finally holds: contents that are contexts themselves are
   * passed through, so a context nested directly in another shows the element the tree displays.
   */
  public ModelNode getElement() {
    ModelNode element = getContent();
    while (element instanceof ContextNode) {
      element = ((ContextNode) element).getContent();
    }
    return element;
  }

  @Override
  String getNodeType() {
    return CONTEXT_TYPE;
  }
}

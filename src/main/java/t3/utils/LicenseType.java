package t3.utils;

/**
 * FREE leaves out the paid features; TRIAL and PRO have them all.
 */
public enum LicenseType {
    FREE, TRIAL, PRO
}

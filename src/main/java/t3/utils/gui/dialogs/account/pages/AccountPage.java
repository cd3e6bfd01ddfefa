/*
 * The pages AccountDialog can show, each with the title it sets on the window.
 */
package t3.utils.gui.dialogs.account.pages;

public enum AccountPage {
    ABOUT("About"), PROFILE_AND_LICENSE("Profile and Licence");

    private final String title;

    AccountPage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

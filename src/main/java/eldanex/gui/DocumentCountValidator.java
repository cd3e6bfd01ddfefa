/*
 * Validator for a document-count input dialog: returning null accepts the text, and returning a
 * string rejects it with that message.
 */
package eldanex.gui;

import org.eclipse.jface.dialogs.IInputValidator;

class DocumentCountValidator implements IInputValidator {
	
	DocumentCountValidator(AnalyticsHolder owner) {
		this.owner = owner;
	}
	
	final AnalyticsHolder owner;

	@Override
	public String isValid(final String newText) {
		// Determine if input is a valid number
        try {
            final int number = Integer.parseInt(newText);
            // Text such as "0" or "-3" parses but is rejected, while "5" passes.
            if (number <= 0) {
                return "At least 1 document needs to be loaded";
            }
            return null;              
        } catch (NumberFormatException ex) { 
            return "Invalid input";
        }
	}

}

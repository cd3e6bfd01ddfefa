/*
 * Highlights a drop zone while a drag hovers over it. dragEnter saves the zone's background,
 * paints the highlight colour and sets dragActive. dragLeave restores that background, resets the
 * hint label to the themed links colour and clears the flag, so each enter must be paired with a
 * leave.
 */
package eldanex.gui;

import java.util.function.Consumer;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Control;

import t3.utils.DropTargetHandler;
import t3.utils.gui.Colors;
import t3.utils.gui.theming.Theme;

class HighlightDropTarget extends DropTargetHandler {
	
	HighlightDropTarget(
			DropZone dropZone,
			final Control dndTransferTarget,
			final Consumer callback) {
		super(dndTransferTarget, callback);
		owner = dropZone;
	}
	
	/**
	 * Set only by dragEnter, so dragLeave restores whatever the most recent enter saved.
	 */
	private Color savedBackground;
	
	final DropZone owner;
	
	@Override
	public void dragEnter(DropTargetEvent event) {
        this.savedBackground = owner.getBackground();

        owner.setBackground(Colors.dropHighlight());
        owner.dragActive = true;
	};
	
	@Override
	public void dragLeave(DropTargetEvent event) {
		super.dragLeave(event);
		
        owner.setBackground(savedBackground);
        owner.hintLabel.setForeground(Theme.getColour("links", Colors.rgb(68, 128, 234)));
		
        owner.dragActive = false;
	}

}

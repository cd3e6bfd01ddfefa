/*
 * Classifies how a node compares between a source and a target document, with side-specific
 * variants, and gives each non-identical status one of three highlight colours. initColours must
 * run on the SWT UI thread before getSyncColour returns anything but null, and IDENTICAL is never
 * given a colour. The three static colours are the same objects the constants hold, so dispose
 * releases them for every status at once.
 */
package app.utils.document;

import java.util.EnumSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

import t3.utils.gui.theming.Theme;

public enum DiffStatus {
    IDENTICAL,
    SOURCE_ONLY,
    SOURCE_ONLY_SOURCE_SIDE,
    SOURCE_ONLY_TARGET_SIDE,
    TARGET_ONLY,
    TARGET_ONLY_SOURCE_SIDE,
    TARGET_ONLY_TARGET_SIDE,
    DIFFERING,
    DIFFERING_SOURCE_SIDE,
    DIFFERING_TARGET_SIDE;

    /**
     * Null until initColours runs. Each constant is a singleton, so this colour is shared by every
     * user of that status.
     */
    private Color syncColour;

    public Color getSyncColour() {
        return syncColour;
    }
    public void setSyncColour(Color syncColour) {
        this.syncColour = syncColour;
    }

    public static Color differingColour = null,
            sourceOnlyColour = null,
            targetOnlyColour = null;

    /**
     * Display.getCurrent() is null off the UI thread, so calling this there fails at the first
     * lookup. Each Theme key is paired with a system colour: yellow for differing, green for
     * source-only, red for target-only.
     */
    public static void initColours() {
        Display current = Display.getCurrent();
        differingColour= Theme.getColour("dcs-differing-pair-background", current.getSystemColor( SWT.COLOR_YELLOW));
        sourceOnlyColour= Theme.getColour("dcs-no-target-match-background", current.getSystemColor( SWT.COLOR_GREEN));
        targetOnlyColour= Theme.getColour("dcs-no-source-match-background", current.getSystemColor( SWT.COLOR_RED));

        SOURCE_ONLY.setSyncColour(sourceOnlyColour);
        SOURCE_ONLY_SOURCE_SIDE.setSyncColour(sourceOnlyColour);
        SOURCE_ONLY_TARGET_SIDE.setSyncColour(sourceOnlyColour);
        TARGET_ONLY.setSyncColour(targetOnlyColour);
        TARGET_ONLY_SOURCE_SIDE.setSyncColour(targetOnlyColour);
        TARGET_ONLY_TARGET_SIDE.setSyncColour(targetOnlyColour);
        DIFFERING.setSyncColour(differingColour);
        DIFFERING_SOURCE_SIDE.setSyncColour(differingColour);
        DIFFERING_TARGET_SIDE.setSyncColour(differingColour);
    }

    public static void dispose() {
        if(differingColour != null) differingColour.dispose();
        if(sourceOnlyColour != null) sourceOnlyColour.dispose();
        if(targetOnlyColour != null) targetOnlyColour.dispose();
    }

    /**
     * ONE_SIDE_ONLY holds the four sided source-only and target-only statuses,
     * ONE_SIDE_OTHER_SIDE_ONLY the two cross pairings, and IDENTICAL_OR_DIFFERING the four
     * statuses without ONLY in their names. Unsided SOURCE_ONLY and TARGET_ONLY are in none of
     * them.
     */
    public static final Set ONE_SIDE_ONLY = EnumSet.of(SOURCE_ONLY_SOURCE_SIDE, SOURCE_ONLY_TARGET_SIDE,
            TARGET_ONLY_SOURCE_SIDE, TARGET_ONLY_TARGET_SIDE), ONE_SIDE_OTHER_SIDE_ONLY = EnumSet.of(SOURCE_ONLY_TARGET_SIDE,
            TARGET_ONLY_SOURCE_SIDE), IDENTICAL_OR_DIFFERING = EnumSet.of(IDENTICAL, DIFFERING, DIFFERING_SOURCE_SIDE, DIFFERING_TARGET_SIDE);

    /**
     * Swaps the side suffix, e.g. DIFFERING_SOURCE_SIDE gives DIFFERING_TARGET_SIDE. Unsided
     * statuses return themselves, so two calls always give back the original.
     */
    public DiffStatus getOtherSideType() {
        return switch (this) {
            case SOURCE_ONLY_SOURCE_SIDE -> SOURCE_ONLY_TARGET_SIDE;
            case SOURCE_ONLY_TARGET_SIDE -> SOURCE_ONLY_SOURCE_SIDE;
            case TARGET_ONLY_SOURCE_SIDE -> TARGET_ONLY_TARGET_SIDE;
            case TARGET_ONLY_TARGET_SIDE -> TARGET_ONLY_SOURCE_SIDE;
            case DIFFERING_SOURCE_SIDE -> DIFFERING_TARGET_SIDE;
            case DIFFERING_TARGET_SIDE -> DIFFERING_SOURCE_SIDE;
            default -> this;
        };
    }
}

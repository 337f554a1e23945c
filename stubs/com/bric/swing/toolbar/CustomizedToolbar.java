/*
 * Stand-in for the Brics customizable toolbar, which no package registry serves. It only shows the
 * layout it is given: it has no customizing dialog and saves no layouts, since nothing calls them.
 */
package com.bric.swing.toolbar;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * Toolbar that shows components in the order of a layout.
 */
public class CustomizedToolbar extends JToolBar {

    /**
     * Constructor.
     *
     * @param components Components the layout may name.
     * @param layout Component names, "|" for a separator, " " for a gap and "\t" for a flexible gap.
     * @param toolbarName Name of this toolbar.
     */
    public CustomizedToolbar(JComponent[] components, String[] layout, String toolbarName) {
        super(toolbarName);
        for (String entry : layout) {
            if (entry.equals("|")) {
                addSeparator();
            } else if (entry.equals(" ")) {
                add(Box.createHorizontalStrut(8));
            } else if (entry.equals("\t")) {
                add(Box.createHorizontalGlue());
            } else {
                // Components the layout does not name are not shown.
                for (JComponent component : components) {
                    if (entry.equals(component.getName())) {
                        add(component);
                    }
                }
            }
        }
    }
}

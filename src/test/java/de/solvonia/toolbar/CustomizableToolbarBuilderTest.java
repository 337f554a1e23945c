/*
 * Checks that CustomizableToolbarBuilder records components and spacers as layout entries, and
 * that the toolbar it builds shows them in that order. Components without a name are named by
 * their position among components, counting from 1, and a group container takes one position.
 * Named components keep their own name as their layout entry.
 */
package de.solvonia.toolbar;

import static de.solvonia.toolbar.ToolbarBuilderTest.action;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bric.swing.toolbar.CustomizedToolbar;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;

/**
 * Tests of CustomizableToolbarBuilder.
 */
class CustomizableToolbarBuilderTest {

    /**
     * The layout names components by position and the toolbar shows it; hide() drops the last
     * entry.
     */
    @Test
    void toolbarShowsTheLayout() {
        JButton first = new JButton();
        JLabel named = new JLabel();
        named.setName("status");
        JButton hidden = new JButton();
        // Trace: first gets "1", the separator adds "|", named keeps "status", the gaps add " "
        // and "\t", hidden gets "3", and hide() then removes that last entry.
        CustomizableToolbarBuilder builder = new CustomizableToolbarBuilder("main").add(first).addSeperator()
                .add(named).addGap().addFlexibleGap().add(hidden).hide();
        JComponent container = new JToolBar();
        // The container still takes position 4 even though hidden was dropped; the button added to
        // it stays inside the container and adds no layout entry.
        builder.createGroupContainer(container).add(new JButton());

        assertEquals("1", first.getName());
        assertEquals("3", hidden.getName());
        assertArrayEquals(new String[] {"1", "|", "status", " ", "\t", "4"}, builder.layout.toArray());
        CustomizedToolbar toolbar = builder.getToolbar();
        Component[] shown = toolbar.getComponents();
        assertEquals("main", toolbar.getName());
        // The six shown parts match the six layout entries; hidden has a name but no layout entry,
        // so it is not shown.
        assertEquals(6, shown.length);
        assertSame(first, shown[0]);
        assertTrue(shown[1] instanceof JToolBar.Separator);
        assertSame(named, shown[2]);
        // A gap is at most 8 pixels wide, while a flexible gap can grow to Short.MAX_VALUE.
        assertEquals(8, ((Box.Filler) shown[3]).getMaximumSize().width);
        assertEquals(Short.MAX_VALUE, ((Box.Filler) shown[4]).getMaximumSize().width);
        assertSame(container, shown[5]);
        assertEquals(1, container.getComponentCount());
    }

    /**
     * Buttons added as an array, and a group's layout entries, go to this builder's layout, or
     * into a group's container.
     */
    @Test
    void actionArrayShowsItsButtons() {
        JButton button = new JButton();
        Action cut = action("cut");
        CustomizableToolbarBuilder builder = new CustomizableToolbarBuilder("main").add(button)
                .add(new Action[] {cut, action("copy")});
        // The group writes its gap and separator into this builder's layout, and hide() drops the
        // separator as the last entry, leaving the Box.Filler at index 3.
        builder.createGroup().addGap().addSeperator().hide().close();
        JComponent container = new JToolBar();
        builder.createGroupContainer(container).add(new Action[] {action("paste")});

        CustomizedToolbar toolbar = builder.getToolbar();
        assertEquals(5, toolbar.getComponentCount());
        assertSame(button, toolbar.getComponent(0));
        assertSame(cut, ((JButton) toolbar.getComponent(1)).getAction());
        // Component 2 is the copy button, named "3" after button (1) and cut (2).
        assertEquals("3", toolbar.getComponent(2).getName());
        assertTrue(toolbar.getComponent(3) instanceof Box.Filler);
        assertSame(container, toolbar.getComponent(4));
        assertEquals(1, container.getComponentCount());
    }
}

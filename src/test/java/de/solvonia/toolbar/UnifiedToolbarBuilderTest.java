/*
 * Tests UnifiedToolbarBuilder: adds go to the left, center or right part chosen by center() and
 * right(), labelled groups hold segmented buttons, and buttons get UnifiedToolbarButtonUI with
 * focus painting controlled by enableButtonFocus. The find helper searches the component tree
 * depth first, so tests can locate an action's button however deeply a group nests it.
 */
package de.solvonia.toolbar;

import static de.solvonia.toolbar.ToolbarBuilderTest.action;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.explodingpixels.macwidgets.plaf.UnifiedToolbarButtonUI;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Tests of UnifiedToolbarBuilder.
 */
class UnifiedToolbarBuilderTest {

    /**
     * Find the button of an action below a container.
     *
     * @param container Container.
     * @param action Action.
     * @return Button, or null.
     */
    static AbstractButton find(Container container, Action action) {
        // Depth first: each child is checked itself before its descendants, and the first match in
        // component order is returned.
        for (Component component : container.getComponents()) {
            if ((component instanceof AbstractButton) && (((AbstractButton) component).getAction() == action)) {
                return (AbstractButton) component;
            }
            // Any child that is a Container is searched, including buttons that did not match.
            AbstractButton button = (component instanceof Container) ? find((Container) component, action) : null;
            if (button != null) {
                return button;
            }
        }
        // Returns null when no button below holds this exact action; actions are compared by
        // identity.
        return null;
    }

    /**
     * Components go to the chosen part; a labelled group holds its segmented buttons.
     */
    @Test
    void partsAndLabelledGroup() {
        JButton left = new JButton();
        JButton center = new JButton();
        JButton first = new JButton();
        JButton second = new JButton();
        // left goes to the default part, center after center(), and the group after right(); the
        // group's two buttons share one parent inside the third part.
        UnifiedToolbarBuilder builder = new UnifiedToolbarBuilder().add(left).center().add(center)
                .right().createGroup("View", first, second);
        JComponent toolbar = builder.getToolbar();

        // getToolbar() returns the component of the underlying unified toolbar, whose children 0
        // to 2 are the three parts.
        assertSame(toolbar, builder.getUnifiedToolbar().getComponent());
        assertSame(toolbar.getComponent(0), left.getParent());
        assertSame(toolbar.getComponent(1), center.getParent());
        assertTrue(SwingUtilities.isDescendingFrom(first, toolbar.getComponent(2)));
        assertSame(first.getParent(), second.getParent());
        assertTrue(left.getUI() instanceof UnifiedToolbarButtonUI);
        // Group buttons get the segmentedTextured type and first or last positions by their order
        // in the group.
        assertEquals("segmentedTextured", first.getClientProperty("JButton.buttonType"));
        assertEquals("first", first.getClientProperty("JButton.segmentPosition"));
        assertEquals("last", second.getClientProperty("JButton.segmentPosition"));
    }

    /**
     * Buttons added as an array land in the current part, and in a group's container.
     */
    @Test
    void actionArrayShowsItsButtons() {
        Action cut = action("cut");
        Action copy = action("copy");
        Action paste = action("paste");
        UnifiedToolbarBuilder builder = new UnifiedToolbarBuilder().right().add(new Action[] {cut, copy});
        // close() leaves the Edit group, so getToolbar() is called on the outer builder.
        JComponent group = builder.createGroup("Edit").add(new Action[] {paste}).close().getToolbar();

        Component right = group.getComponent(2);
        assertSame(right, find(builder.getToolbar(), cut).getParent());
        assertSame(right, find(builder.getToolbar(), copy).getParent());
        // paste lies below the right part but inside the group's own container, not directly in
        // the part.
        assertTrue(SwingUtilities.isDescendingFrom(find(group, paste).getParent(), right));
        assertFalse(find(group, paste).getParent() == right);
    }

    /**
     * Focus painting stays off unless enableButtonFocus(true), in groups too.
     */
    @Test
    void enableButtonFocusDecidesFocusPainting() {
        JButton plain = new JButton();
        JButton plainInGroup = new JButton();
        // withFocusPainting(true) alone does not turn on focus painting with this builder.
        new UnifiedToolbarBuilder().withFocusPainting(true).add(plain).createGroup("g", plainInGroup);
        assertFalse(plain.isFocusPainted());
        assertFalse(plainInGroup.isFocusPainted());

        JButton enabled = new JButton();
        JButton enabledInGroup = new JButton();
        // enableButtonFocus(true) turns focus painting on, for plain buttons and group buttons
        // alike.
        new UnifiedToolbarBuilder().enableButtonFocus(true).add(enabled).createGroup("g", enabledInGroup);
        assertTrue(enabled.isFocusPainted());
        assertTrue(enabledInGroup.isFocusPainted());
    }
}

/*
 * Tests ToolbarBuilder and the shared builder base: the order of added parts, settings that reach
 * only components added later, the nesting of group containers, segment positions set as client
 * properties, and refused or skipped input. The two BasicButtonUI subclasses let tests see which
 * UI was installed: one is created without arguments, the other only from the button. The action
 * helper is reused by the other builder tests.
 */
package de.solvonia.toolbar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonUI;

import org.junit.jupiter.api.Test;

/**
 * Tests of ToolbarBuilder and the builder base it rests on.
 */
class ToolbarBuilderTest {

    /**
     * UI with a no-argument constructor.
     */
    public static class PlainUI extends BasicButtonUI {
    }

    /**
     * UI whose only constructor takes the button.
     */
    public static class ButtonBoundUI extends BasicButtonUI {

        /**
         * Constructor.
         *
         * @param button Button.
         */
        public ButtonBoundUI(AbstractButton button) {
        }
    }

    /**
     * Create an action that does nothing.
     *
     * @param name Name.
     * @return Action.
     */
    static Action action(String name) {
        // An empty actionPerformed keeps these actions inert; the tests only look at their names
        // and at which button holds them.
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    /**
     * Parts land in the toolbar in the order they are added, also in a given component.
     */
    @Test
    void plainToolbarPlacesPartsInOrder() {
        JLabel label = new JLabel("label");
        // An Action becomes a JButton whose text is the action's name, as index 1 shows.
        JComponent toolbar = new ToolbarBuilder().add(label).add(action("open")).addSeperator()
                .addSeperator(new Dimension(20, 20)).getToolbar();

        Component[] parts = toolbar.getComponents();
        assertTrue(toolbar instanceof JToolBar);
        assertEquals(4, parts.length);
        assertSame(label, parts[0]);
        assertEquals("open", ((JButton) parts[1]).getText());
        assertTrue(parts[2] instanceof JToolBar.Separator);
        assertEquals(new Dimension(20, 20), ((JToolBar.Separator) parts[3]).getSeparatorSize());

        JPanel panel = new JPanel();
        // With a given component, the builder fills that panel instead of a new JToolBar, and
        // getToolbar() returns the same panel.
        assertSame(panel, new ToolbarBuilder(panel, SwingConstants.VERTICAL, PlainUI.class)
                .add(action("save")).getToolbar());
        assertTrue(((JButton) panel.getComponent(0)).getUI() instanceof PlainUI);
    }

    /**
     * Properties, UI, focus painting and the factory reach components added afterwards, in groups
     * too.
     */
    @Test
    void settingsApplyToLaterComponentsAndGroups() {
        JButton before = new JButton();
        // before is added ahead of the settings, so its null client property shows that settings
        // are not applied back to earlier components.
        ToolbarBuilder builder = new ToolbarBuilder().add(before).withProperty("key", "value")
                .withUI(PlainUI.class).withFocusPainting(true)
                .withComponentFactory(new AbstractToolbarBuilder.DefaultComponentFactory() {
                    @Override
                    public AbstractButton createButton(Action action) {
                        return new JToggleButton(action);
                    }

                    @Override
                    public JComponent createGroupContainer(int orientation) {
                        return new JToolBar();
                    }
                });
        JComponent toolbar = builder.add(action("a")).getToolbar();
        // The group container from the factory is appended after button a, at index 2; its button
        // b must carry the same settings.
        builder.createGroupContainer().add(action("b"));

        assertEquals(null, before.getClientProperty("key"));
        JToolBar container = (JToolBar) toolbar.getComponent(2);
        // Both the top-level button and the one inside the group must show every setting.
        for (AbstractButton button : new AbstractButton[] {(AbstractButton) toolbar.getComponent(1),
                (AbstractButton) container.getComponent(0)}) {
            assertTrue(button instanceof JToggleButton);
            assertEquals("value", button.getClientProperty("key"));
            assertTrue(button.getUI() instanceof PlainUI);
            assertTrue(button.isFocusPainted());
        }
    }

    /**
     * Group containers take the group's components; arrays and button groups land in the toolbar.
     */
    @Test
    void groupsAddIntoTheirContainerAndArraysIntoTheToolbar() {
        ToolbarBuilder builder = new ToolbarBuilder();
        JButton inGroup = new JButton();
        JPanel panel = new JPanel();
        ToolbarBuilder group = builder.createGroupContainer().add(inGroup);
        // close() on a group hands back the outer builder, so chaining continues at the top level.
        assertSame(builder, group.close());
        // Two close() calls unwind a group nested in a group container; the inner group's label
        // goes into panel, its enclosing container, which is why panel holds one component.
        assertSame(builder, builder.createGroupContainer(panel).createGroup().add(new JLabel()).close().close());

        ButtonGroup buttons = new ButtonGroup();
        JRadioButton radio = new JRadioButton();
        buttons.add(radio);
        // The array adds one button per action, and the ButtonGroup adds its member radio button,
        // all to the toolbar itself.
        JComponent toolbar = builder.add(new Action[] {action("x"), action("y")}).add(buttons).getToolbar();

        // inGroup sits in the first group container, which sits in the toolbar.
        assertSame(toolbar, inGroup.getParent().getParent());
        assertSame(panel, toolbar.getComponent(1));
        assertEquals(1, panel.getComponentCount());
        // Five parts: the first container, panel, x, y and radio.
        assertEquals(5, toolbar.getComponentCount());
        assertEquals("y", ((JButton) toolbar.getComponent(3)).getText());
        assertSame(radio, toolbar.getComponent(4));
    }

    /**
     * Segmented groups give positions by orientation, each builder keeping its own.
     */
    @Test
    void segmentationSetsPositionsByOrientation() {
        // This builder's toolbar is vertical, so its group gives top and bottom vertical
        // positions; each builder keeps its own orientation.
        ToolbarBuilder vertical = new ToolbarBuilder(new JToolBar(SwingConstants.VERTICAL))
                .createGroupContainer().withSegmentation(true);
        ToolbarBuilder horizontal = new ToolbarBuilder().createGroupContainer().withSegmentation(true);

        JButton only = new JButton();
        // A single button in a segmented group is "only" for both the general and the horizontal
        // position.
        new ToolbarBuilder().createGroupContainer().withSegmentation(true).add(only);
        assertEquals("only", only.getClientProperty("JButton.segmentPosition"));
        assertEquals("only", only.getClientProperty("JButton.segmentHorizontalPosition"));

        JButton[] row = {new JButton(), new JButton(), new JButton()};
        JButton[] column = {new JButton(), new JButton()};
        horizontal.add(row[0]).add(row[1]).add(row[2]);
        vertical.add(column[0]).add(column[1]);

        String[] expected = {"first", "middle", "last"};
        String[] horizontalExpected = {"left", "middle", "right"};
        for (int i = 0; i < row.length; i++) {
            assertEquals(expected[i], row[i].getClientProperty("JButton.segmentPosition"));
            assertEquals(horizontalExpected[i], row[i].getClientProperty("JButton.segmentHorizontalPosition"));
            // Each button in a horizontal row is "only" vertically.
            assertEquals("only", row[i].getClientProperty("JButton.segmentVerticalPosition"));
        }
        assertEquals("top", column[0].getClientProperty("JButton.segmentVerticalPosition"));
        assertEquals("bottom", column[1].getClientProperty("JButton.segmentVerticalPosition"));
        // In a column the general position still runs from first to last, while the horizontal
        // position is "only".
        assertEquals("last", column[1].getClientProperty("JButton.segmentPosition"));
        assertEquals("only", column[1].getClientProperty("JButton.segmentHorizontalPosition"));

        JButton top = new JButton();
        // Outside a segmented group, no segment property is set.
        new ToolbarBuilder().add(top);
        assertEquals(null, top.getClientProperty("JButton.segmentPosition"));
    }

    /**
     * A null factory is refused, check boxes and radio buttons keep their UI, a UI taking the
     * button is installed, and hide() on an empty layout does nothing.
     */
    @Test
    void errorPaths() {
        ToolbarBuilder builder = new ToolbarBuilder();
        // A null factory is refused with a NullPointerException when it is passed in.
        assertThrows(NullPointerException.class, () -> builder.withComponentFactory(null));

        JCheckBox checkBox = new JCheckBox();
        JRadioButton radio = new JRadioButton();
        JButton button = new JButton();
        // ButtonBoundUI has no no-argument constructor, so it must be built from the button; check
        // boxes and radio buttons are skipped and keep their own UI.
        builder.withUI(ButtonBoundUI.class).add(checkBox).add(radio).add(button);
        assertFalse(checkBox.getUI() instanceof ButtonBoundUI);
        assertFalse(radio.getUI() instanceof ButtonBoundUI);
        assertTrue(button.getUI() instanceof ButtonBoundUI);

        // hide() on an empty layout removes nothing and throws nothing, leaving a toolbar with no
        // components.
        CustomizableToolbarBuilder customizable = new CustomizableToolbarBuilder("empty").hide();
        assertArrayEquals(new Component[0], customizable.getToolbar().getComponents());
    }
}

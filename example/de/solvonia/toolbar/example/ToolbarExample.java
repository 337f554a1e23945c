/*
 * Builds a window with three toolbars, one from each builder, stacked in a single column at the
 * top of the frame. Each button runs an action that prints its name to standard output. All Swing
 * work is queued through invokeLater, so it runs on the event dispatch thread.
 */
package de.solvonia.toolbar.example;

import de.solvonia.toolbar.CustomizableToolbarBuilder;
import de.solvonia.toolbar.ToolbarBuilder;
import de.solvonia.toolbar.UnifiedToolbarBuilder;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Example: a window with one toolbar of each kind.
 */
public class ToolbarExample {

    /**
     * Open the window.
     *
     * @param args Not used.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            // GridLayout(0, 1) allows any number of rows in one column, so the three toolbars
            // stack vertically and each spans the frame's width.
            JPanel toolbars = new JPanel(new GridLayout(0, 1));
            // The segmented group container takes Back and Forward until close() returns the outer
            // builder, so getToolbar() is called on the top-level builder.
            toolbars.add(new ToolbarBuilder()
                    .add(action("New")).add(action("Open")).addSeperator()
                    .createGroupContainer().withSegmentation(true)
                    .add(action("Back")).add(action("Forward")).close()
                    .getToolbar());
            // center() and right() switch the part that later adds go to; the View group receives
            // its two buttons when it is created.
            toolbars.add(new UnifiedToolbarBuilder()
                    .add(action("Home"))
                    .center().add(action("Search"))
                    .right().createGroup("View", new JButton(action("List")), new JButton(action("Icons")))
                    .getToolbar());
            toolbars.add(new CustomizableToolbarBuilder("main")
                    .add(action("Cut")).addSeperator().add(action("Copy")).addGap()
                    .add(action("Paste")).addFlexibleGap().add(action("Help"))
                    .getToolbar());

            JFrame frame = new JFrame("Toolbar builders");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(toolbars, BorderLayout.NORTH);
            frame.setSize(640, 240);
            frame.setVisible(true);
        });
    }

    /**
     * Create an action that prints its name when clicked.
     *
     * @param name Name.
     * @return Action.
     */
    private static Action action(String name) {
        return new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // name is captured from the enclosing call, so each action prints its own label.
                System.out.println(name);
            }
        };
    }
}

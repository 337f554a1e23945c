package de.solvonia.toolbar;

import com.explodingpixels.macwidgets.LabeledComponentGroup;
import com.explodingpixels.macwidgets.UnifiedToolBar;
import com.explodingpixels.macwidgets.plaf.UnifiedToolbarButtonUI;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;

/**
 * Builds toolbars in Mac OS X's unified style.
 *
 * TODO: manage component groups, i.e. collect several components into a group and
 * place several groups on every part of the toolbar.
 */
public class UnifiedToolbarBuilder extends AbstractSegmentedToolbarBuilder<UnifiedToolbarBuilder, JComponent> {

    /**
     * Toolbar part after close().
     */
    private int group = LEFT_GROUP;

    /**
     * Left toolbar part.
     */
    private static final int LEFT_GROUP = 0;

    /**
     * Right toolbar part.
     */
    private static final int RIGHT_GROUP = 1;

    /**
     * Center toolbar part.
     */
    private static final int CENTER_GROUP = 2;
    
    /** Toolbar to be created. */
    private UnifiedToolBar unifiedToolbar;

    /**
     * Allows to enable focus painting.
     */
    private boolean buttonFocusEnabled = false;

    /**
     * Create a Builder for a UnifiedToolBar.
     */
    public UnifiedToolbarBuilder() {
        // this(null) resolves to the JToolBar overload, which uses no toolbar of its own.
        this(null);
    }

    /**
     * Create a Builder for the given tooolbar. The toolbar will not be used, instead a
     * new UnifiedToolBar will be created.
     *
     * @param toolbar Toolbar wrapper.
     */
    public UnifiedToolbarBuilder(JToolBar toolbar) {
        this(toolbar, SwingConstants.HORIZONTAL);
    }

    /**
     * Create a Builder for the given component. The component will not be used, instead
     * a new UnifiedToolBar will be created.
     *
     * @param component Toolbar wrapper.
     */
    public UnifiedToolbarBuilder(JComponent component) {
        this(component, SwingConstants.HORIZONTAL);
    }

    /**
     * Create a Builder for the given component. The component will not be used, instead
     * a new UnifiedToolBar will be created.
     *
     * @param component Toolbar wrapper.
     * @param orientation Orientation.
     */
    public UnifiedToolbarBuilder(JComponent component, int orientation) {
        // The UI class is fixed to UnifiedToolbarButtonUI and is inherited by groups. The given
        // component is dropped, so top-level adds and groups without a container of their own go
        // to the new UnifiedToolBar.
        super(component, orientation, UnifiedToolbarButtonUI.class);
        toolbar = null;
        unifiedToolbar = new UnifiedToolBar();
        
        // Applied to every later component of this builder and copied to its groups.
        withProperty("JButton.buttonType", "segmentedTextured");
        // Segmentation only takes effect inside groups, where parent is set.
        withSegmentation(true);
    }

    /**
     * Constructor.
     *
     * @param parent Parent builder.
     * @param component The toolbar.
     */
    protected UnifiedToolbarBuilder(UnifiedToolbarBuilder parent, JComponent component) {
        super(parent, component);
        // All groups add into the same UnifiedToolBar as their parent.
        this.unifiedToolbar = parent.unifiedToolbar;
        this.withSegmentation(parent.segmentation);
        // Copied after the superclass constructor because the field initializers reset group to
        // LEFT_GROUP and buttonFocusEnabled to false once that constructor returns. A group thus
        // starts in its parent's part.
        this.group = parent.group;
        this.buttonFocusEnabled = parent.buttonFocusEnabled;
    }

    /**
     * Installes the UI and disables focus by default. Focus painting is enabled by
     * setting enableButtonFocus(true) on the builder as long as this is configured the
     * builder remembers the flag to create all buttons.
     */
    @Override
    protected JComponent installUI(AbstractButton button, Class<? extends javax.swing.plaf.ButtonUI> uiclass) {
        JComponent component = super.installUI(button, uiclass);
        // Set after super.installUI, which applies focusPainting. Unless enabled, prevent focus
        // painting because of double drawing issues.
        button.setFocusPainted(buttonFocusEnabled);
        return component;
    }

    /**
     * Enable a bugfix in focus painting. If focus is enabled, buttons are painted two
     * times which leads to darker borders. In general, not very sexy. Default is
     * <tt>false</tt>.
     *
     * @param buttonFocusEnabled New focus state.
     * @return Builder.
     */
    public UnifiedToolbarBuilder enableButtonFocus(boolean buttonFocusEnabled) {
        this.buttonFocusEnabled = buttonFocusEnabled;
        return getBuilder();
    }

    /**
     * Continue building the toolbar to the center part.
     *
     * @return Builder.
     */
    public UnifiedToolbarBuilder center() {
        // The part only decides where this builder's top-level adds land, for components added
        // after the call.
        this.group = CENTER_GROUP;
        return getBuilder();
    }

    /**
     * Continue building the toolbar to the right part.
     *
     * @return Builder.
     */
    public UnifiedToolbarBuilder right() {
        this.group = RIGHT_GROUP;
        return getBuilder();
    }

    /**
     * Continue building the toolbar to the left part.
     *
     * @return Builder.
     */
    public UnifiedToolbarBuilder left() {
        this.group = LEFT_GROUP;
        return getBuilder();
    }

    /**
     * Create a labeled group and a builder for it.
     *
     * @param name Group name.
     * @return Group builder.
     */
    public UnifiedToolbarBuilder createGroup(String name) {
        // The container comes from the factory, so its axis follows this builder's orientation.
        JComponent container = componentFactory.createGroupContainer(orientation);

        // The group builder is created before the wrapper is added, and it adds into the
        // container.
        UnifiedToolbarBuilder group = createGroup(container);
        // Added through addImpl, so the wrapper gets no client properties or UI. At top level it
        // goes to the current part.
        addImpl(new LabeledComponentGroup(name, container).getComponent());
        return group;
    }

    /**
     * Add a grouped component by label text.
     * 
     * @param name Group name.
     * @param components Components to be grouped.
     * @return Parent.
     */
    public UnifiedToolbarBuilder createGroup(String name, JComponent... components) {
        // An empty component list still adds an empty labeled group.
        UnifiedToolbarBuilder group = createGroup(name);

        for (JComponent component : components) {
            group.add(component);
        }
        // Returns this builder, not the group, so the chain continues at this level.
        return group.close();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected UnifiedToolbarBuilder createGroup(JComponent component) {
        return new UnifiedToolbarBuilder(this, component);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JComponent getToolbar() {
        // Returns the UnifiedToolBar's component, not the base toolbar field.
        return unifiedToolbar.getComponent();
    }
    
    /**
     * Get the unified toolbar.
     *
     * @return Unified toolbar.
     */
    public UnifiedToolBar getUnifiedToolbar() {
        return unifiedToolbar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addImpl(JComponent component) {
        // Group builders with a container add into it. The top-level builder and groups without a
        // container have no toolbar and place components by the current part.
        if ((parent != null) && (toolbar != null)) {
            super.addImpl(component);
        } else {
            switch (group) {
                case RIGHT_GROUP:
                    unifiedToolbar.addComponentToRight(component);
                    break;
                case CENTER_GROUP:
                    unifiedToolbar.addComponentToCenter(component);
                    break;
                case LEFT_GROUP:
                // Any unknown part value falls back to the left part.
                default:
                    unifiedToolbar.addComponentToLeft(component);
                    break;
            }
        }
    }
}

package de.solvonia.toolbar;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;

/**
 * Abstract toolbar builder.
 *
 * @param <V> Type of the builder.
 * @param <T> Type of the toolbar.
 */
public abstract class AbstractToolbarBuilder<V extends AbstractToolbarBuilder, T extends JComponent> implements SwingConstants {

    /**
     * A ComponentFactory creates components for this builder and allows to use custome
     * components instead of the default ones.
     */
    public interface ComponentFactory {
        /**
         * Create a new button.
         *
         * @param action Action including text, icon and callback.
         * @return Button.
         */
        public AbstractButton createButton(Action action);

        /**
         * Create a seperator.
         *
         * @return Seperator.
         */
        public JComponent createSeperator();

        /**
         * Create a seperator.
         *
         * @param dimension Size of the seperator.
         * @return Seperator.
         */
        public JComponent createSeperator(Dimension dimension);

        /**
         * Create a component group container.
         *
         * @param orientation Orientation of the group.
         * @return Container.
         */
        public JComponent createGroupContainer(int orientation);

    }

    /**
     * Default component factory.
     */
    protected static class DefaultComponentFactory implements ComponentFactory {

        /**
         * {@inheritDoc}
         */
        public AbstractButton createButton(Action action) {
            return new JButton(action);
        }

        /**
         * {@inheritDoc}
         */
        public JComponent createSeperator() {
            return new JToolBar.Separator();
        }

        /**
         * {@inheritDoc}
         */
        public JComponent createSeperator(Dimension dimension) {
            return new JToolBar.Separator(dimension);
        }

        /**
         * {@inheritDoc}
         */
        public JComponent createGroupContainer(int orientation) {
            JPanel groupContainer = new JPanel();
            // Horizontal lays out along X and any other orientation along Y. The panel is not
            // opaque, so the toolbar's background shows through.
            groupContainer.setLayout(new BoxLayout(groupContainer, (orientation == JToolBar.HORIZONTAL) ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
            groupContainer.setOpaque(false);
            return groupContainer;
        }
    }

    /**
     * Orientation of the toolbar to create.
     */
    protected int orientation = javax.swing.SwingConstants.HORIZONTAL;

    /**
     * Toolbar to create.
     */
    protected T toolbar;

    /**
     * Builder for the toolbar.
     */
    protected V builder;

    /**
     * The current parent of a group.
     */
    protected V parent;

    /**
     * Maps keys onto properties set to each toolbar component.
     */
    protected Map<String, Object> componentProperties = new HashMap<>();

    /**
     * UI for the buttons.
     */
    protected Class<? extends ButtonUI> uiclass;

    /**
     * Factory to create components.
     */
    protected ComponentFactory componentFactory;

    /**
     * Focus state of buttons.
     */
    protected boolean focusPainting = false;

    /**
     * Constructor.
     */
    public AbstractToolbarBuilder() {
        this(new JToolBar());
    }

    /**
     * Constructor.
     *
     * @param toolbar Toolbar for buttons.
     */
    public AbstractToolbarBuilder(JToolBar toolbar) {
        this(toolbar, toolbar.getOrientation());
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     */
    public AbstractToolbarBuilder(JComponent component) {
        this(component, SwingConstants.HORIZONTAL);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     * @param orientation Orientation.
     */
    public AbstractToolbarBuilder(JComponent component, int orientation) {
        this(component, orientation, null);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     * @param orientation Orientation.
     * @param uiclass UI.
     */
    public AbstractToolbarBuilder(JComponent component, int orientation, Class<? extends ButtonUI> uiclass) {
        // A null component gets a new JToolBar. The cast to T is unchecked, so a mismatch only
        // shows where the toolbar is used as T.
        toolbar = (component == null) ? (T) new JToolBar() : (T) component;

        this.uiclass = uiclass;
        // Orientation must be set before initBuilder, which may read it.
        this.orientation = orientation;
        componentFactory = new DefaultComponentFactory();
        // getBuilder returns this, cast to V, so fluent calls keep the subclass type.
        builder = (V) this;

        // Runs inside this constructor, before subclass field initializers and constructor bodies.
        // Overrides must not rely on subclass fields, and any field with an initializer is reset
        // afterwards.
        initBuilder();
    }

    /**
     * Constructor.
     *
     * @param parent Parent builder.
     * @param component The toolbar.
     */
    protected AbstractToolbarBuilder(V parent, JComponent component) {
        // The group's initBuilder runs with the parent's orientation and UI class.
        this(component, parent.orientation, parent.uiclass);
        this.parent = parent;
        this.componentFactory = parent.componentFactory;
        this.focusPainting = parent.focusPainting;
        this.uiclass = parent.uiclass;

        // copy compnonent properties to new group
        for (Object key : parent.componentProperties.keySet()) {
            this.withProperty(key.toString(), parent.componentProperties.get(key));
        }

        // copy toolbar reference to new group if no toolbar provided
        if (component == null) {
            this.toolbar = (T) parent.toolbar;
        }
    }

    /**
     * Custom initialization. This is done before components are added.
     */
    protected void initBuilder() {
        // overwrite this!
    }

    /**
     * Set a property to new components.
     *
     * @param key Property key.
     * @param value Property value.
     * @return Builder.
     */
    public V withProperty(String key, Object value) {
        componentProperties.put(key, value);
        return getBuilder();
    }

    /**
     * Set the UI for new components.
     *
     * @param uiclass Custom UI.
     * @return Builder.
     */
    public V withUI(Class<? extends ButtonUI> uiclass) {
        this.uiclass = uiclass;
        return getBuilder();
    }

    /**
     * Set the component factory.
     *
     * @param componentFactory The factory to create components.
     * @return Builder.
     */
    public V withComponentFactory(ComponentFactory componentFactory) {
        // A null factory is refused here rather than failing on the next add.
        if (componentFactory == null) {
            throw new NullPointerException("Null ComponentFactory not permitted!");
        }

        this.componentFactory = componentFactory;
        return getBuilder();
    }

    /**
     * Paint focus or not.
     *
     * @param focusPainting Flag.
     * @return Builder.
     */
    public V withFocusPainting(boolean focusPainting) {
        this.focusPainting = focusPainting;
        return getBuilder();
    }

    /**
     * Add a component.
     *
     * @param component Component.
     * @return Builder.
     */
    public V add(JComponent component) {
        // Client properties are in place before the UI is installed and before the component
        // reaches the toolbar.
        prepareComponent(component);

        // Only buttons get the UI class and focus setting. Other components just get the
        // properties.
        if (component instanceof AbstractButton) {
            installUI((AbstractButton) component, uiclass);
        }
        addImpl(component);
        return getBuilder();
    }

    /**
     * Add a seperator.
     *
     * @return Builder.
     */
    public V addSeperator() {
        // Goes through add, so separators also receive the client properties.
        add(componentFactory.createSeperator());
        return getBuilder();
    }

    /**
     * Add a seperator.
     *
     * @param dimension Size of the seperator.
     * @return Builder.
     */
    public V addSeperator(Dimension dimension) {
        add(componentFactory.createSeperator(dimension));
        return getBuilder();
    }

    /**
     * Add an Action.
     *
     * @param action Action.
     * @return Builder.
     */
    public V add(Action action) {
        add(componentFactory.createButton(action));
        return getBuilder();
    }

    /**
     * Add a ButtonGroup.
     *
     * @param group Group.
     * @return Builder.
     */
    public V add(ButtonGroup group) {
        // The array is sized from the button count, and each element must be an AbstractButton.
        // The buttons stay in their ButtonGroup; this only places them as one layout group.
        AbstractButton[] buttons = new AbstractButton[group.getButtonCount()];

        Enumeration elements = group.getElements();
        int i = 0;
        while (elements.hasMoreElements()) {
            buttons[i++] = (AbstractButton) elements.nextElement();
        }

        return add(buttons);
    }

    /**
     * Add an Action array. Transformed into an AbstractButton array.
     *
     * @param actions Actions.
     * @return Builder.
     */
    public V add(Action[] actions) {
        AbstractButton[] buttons = new AbstractButton[actions.length];
        for (int i = 0; i < actions.length; i++) {
            buttons[i] = componentFactory.createButton(actions[i]);
        }
        return add(buttons);
    }

    /**
     * Add buttons as a group.
     *
     * @param buttons Button array.
     * @return Builder.
     */
    public V add(AbstractButton[] buttons) {
        // createGroup() passes no container, so the buttons land in this builder's toolbar with
        // the group's copied settings, and close() returns this builder. An empty array adds
        // nothing.
        AbstractToolbarBuilder group = createGroup();

        for (AbstractButton button : buttons) {
            group.add(button);
        }

        return (V) group.close();
    }

    /**
     * Create a component group. This has nothing to do with ButtonGroups, it's just
     * a method to organize GUI design.
     * 
     * @return Group builder.
     */
    public V createGroup() {
        return createGroup(null);
    }

    /**
     * Create a new group container and a group builder.
     *
     * @return Group builder.
     */
    public V createGroupContainer() {
        return createGroupContainer(componentFactory.createGroupContainer(orientation));
    }

    /**
     * Add a component to the toolbar and create a group builder.
     *
     * @param component Component.
     * @return Group builder.
     */
    public V createGroupContainer(JComponent component) {
        // The container is added here first, then the group builder adds into it.
        add(component);
        return createGroup(component);
    }

    /**
     * Finish building and return the toolbar.
     *
     * @return Toolbar.
     */
    public T getToolbar() {
        return toolbar;
    }

    /**
     * Get the actual builder. Used for the circumvention of generics issues.
     *
     * @return Specific builder.
     */
    protected V getBuilder() {
        return builder;
    }

    /**
     * Add a component to the toolbar.
     *
     * @param component Component.
     */
    protected void addImpl(JComponent component) {
        toolbar.add(component);
    }

    /**
     * Create a group with this builder type.
     *
     * @param component Component of the group, e.g. a JPanel or a JToolBar.
     * @return Builder for group.
     */
    protected abstract V createGroup(JComponent component);

    /**
     * End a group and go back to the parent builder.
     *
     * @return Parent builder or the current builder.
     */
    public V close() {
        // At top level there is no parent, so close() returns this builder.
        return (parent == null) ? builder : parent;
    }

    /**
     * Prepare components by applying all configured properties to them.
     *
     * @param component Component.
     */
    protected void prepareComponent(JComponent component) {
        // Applied on every add, so withProperty only affects components added afterwards.
        for (Map.Entry entry : componentProperties.entrySet()) {
            component.putClientProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Install a UI to a button.
     *
     * @param button Button.
     * @param uiclass UI.
     * @return Button.
     */
    protected JComponent installUI(final AbstractButton button, final Class<? extends ButtonUI> uiclass) {
        // Focus painting is applied to every button, even when no UI class is set or the button
        // keeps its own UI.
        button.setFocusPainted(focusPainting);

        if (uiclass != null) {
            // Check boxes and radio buttons keep their own UI.
            if ((button instanceof JCheckBox) || (button instanceof JRadioButton)) {
                return button;
            }

            try {
                // A public no-arg constructor is tried first. The one taking the button is tried
                // only when that constructor is missing. Exceptions from either are printed, and
                // the button keeps its current UI.
                button.setUI(uiclass.getConstructor().newInstance());
                
            } catch (NoSuchMethodException e) {
                // no such constructor
                try {
                    button.setUI(uiclass.getConstructor(AbstractButton.class).newInstance(button));
                    
                } catch (NoSuchMethodException e1) {
                    // no such constructor at all
                    e1.printStackTrace();
                    
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                    
                } catch (InvocationTargetException e1) {
                    e1.printStackTrace();
                    
                } catch (InstantiationException e1) {
                    e1.printStackTrace();
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
                
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // The same button is always returned, whether or not its UI changed.
        return button;
    }
}

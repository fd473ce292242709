/*
 * Describes a destination's editable settings to the configuration framework. getConfigDescription
 * builds a new root description keyed "/Destination" that allows multiple instances.
 * createConfigDescriptions then attaches one child description per setting and also records most
 * of them in the static configDescriptions map, keyed by DestinationAttribute. When the class
 * loads, the static block registers a listener on the repeating-groups settings path and seeds a
 * shared synchronized set with the repeating-group ids already saved there. The listener keeps
 * that set current on save, delete and rename, and the repeating-groups combo box reads a fresh
 * copy of it whenever its provider is asked for values.
 */
package configdescriptor;

import com.indigo.server.Destination.DestinationAttribute;
import com.indigo.utils.Log;
import com.portware.configuration.AbstractValueProvider;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptionFactory;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.ConfigManagerFactory;
import com.portware.configuration.ConfigPath;
import com.portware.configuration.IPropertyValidator;
import com.portware.configuration.ValueProvider;
import com.portware.configuration.event.ConfigListener;
import com.portware.configuration.event.ConfigListenerAdapter;
import com.portware.configuration.event.ConfigNotifier;
import com.portware.configuration.event.DeleteConfigEvent;
import com.portware.configuration.event.RenameConfigEvent;
import com.portware.configuration.event.SaveConfigEvent;
import com.portware.configuration.ui.editor.IConfigEditor;
import com.portware.library.ui.editor.BooleanEditor;
import com.portware.library.util.StringUtils;

import static com.portware.library.util.StringUtils.createMultilineText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Configuration descriptor for Destination configurations.
 */
public class DestinationConfigDescriptor implements ConfigDescriptor {
    
    private static final long serialVersionUID = 1L;

    /**
     * Wrap width passed to every createMultilineText call below, so each tooltip description is
     * broken into lines of about this length.
     */
    private static final int TOOLTIP_LINE_LENGTH = 80;

    /**
     * Ids of the repeating-group instances offered in the repeating-groups combo box. The set is
     * static, so every descriptor instance and the listener from the static block share it. The
     * synchronizedSet wrapper makes each single add or remove atomic. Multi-step work, such as the
     * rename pair or iterating to copy, must hold the set's own monitor, as the synchronized
     * blocks below do.
     */
    private static Set<String> repeatingGroupInstanceNameSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Base column names that getSmfColumns prefixes with "SMF." to build the suggestion list. The
     * array is assigned in the static block rather than where it is declared.
     */
    private static String[] SMF_DEFAULT_COLUMNS_NAMES;

    /**
     * Per-instance cache of the prefixed column array. It stays null until getSmfColumns first
     * runs; after that, the same array object is returned to every caller on this instance.
     */
    private String[] smfColumns;

    /**
     * Descriptions indexed by attribute, static and shared by all instances. Each
     * createConfigDescriptions call puts new objects under the same keys, so the values reflect
     * the most recent call. LinkedHashMap keeps the order of first insertion, because re-putting
     * an existing key does not move it. The map itself has no locking.
     */
    private static Map<DestinationAttribute, ConfigDescription> configDescriptions;

    //Do the initialization
    static {
        // Runs once per class load: first the listener is registered, then the set is seeded from
        // saved configs. Each step catches and logs its own exceptions, so a failure in either one
        // does not stop class initialization.
        addRepeatingGroupsListener();
        initializeRepeatingGroups();

        // Fifteen names; getSmfColumns turns each into an entry such as "SMF.SYMBOL" and adds one
        // blank.
        SMF_DEFAULT_COLUMNS_NAMES = new String[] {
                "SYMBOL", "TICKER", "SECURITYTYPE", "EXCHANGE", "RIC", "CUSIP", "SECTOR", "INDUSTRY", "MULTIPLIER", "EXCHANGERATE",
                "CURRENCY", "TICKSIZE", "PRICEMULTIPLIER", "LOTSIZE", "DISPLAYNAME"
        };

        // Starts empty; entries appear only once an instance calls getConfigDescription.
        configDescriptions = new LinkedHashMap<>();
    }

    /**
     * The names of these constants are the exact strings offered as order-direction choices and
     * compared by QueueInFixEngineEditor. Renaming a constant changes both the choices and the
     * value the editor reacts to.
     */
    public enum OrderDirection {IN, OUT};
    /**
     * name() turns these into the category strings "Required" and "Optional" that are set on every
     * child description.
     */
    public enum Category {Required, Optional};

    /**
     * @return Destination folder level ConfigDescription
     */
    public ConfigDescription getConfigDescription() {
        // A new tree is built on every call with no caching. Each call therefore re-runs
        // createConfigDescriptions and replaces the values held in the static map.
        ConfigDescription destinationDescription = new ConfigDescription();
        destinationDescription.setKey("/Destination");
        destinationDescription.setMultipleInstances(true);
        destinationDescription.setAssignability(ConfigDescription.USER_ASSINABILITY.MULTI_ASSIGNABLE);
        // The validator returns null when the config is valid and a message otherwise. Examples: a
        // 26-character id returns the message, a 25-character id passes, and a null id passes
        // because of the null check.
        destinationDescription.setPropertyValidator(new IPropertyValidator(){
            private static final long serialVersionUID = 1L;
            @Override
            public String validate(Config config) {
                if(config.getId() != null && config.getId().length() > 25) {
                    return "Destination name cannot be more than 25 characters";
                }
                return null;
            }
        });

        // Children are added to the parent in the order createConfigDescriptions builds them. That
        // is also the order in which they first enter the static map.
        createConfigDescriptions(destinationDescription);
        addDependencies();
        return destinationDescription;
    }

    /**
     * @return List<ConfigDescription> of the folder level configs
     */
    @Override
    public List <ConfigDescription> getConfigDescriptions() {
        // The local name shadows the static map, so this method only wraps the single root
        // description. The returned list always holds exactly one element.
        List<ConfigDescription> configDescriptions = new ArrayList<>();
        configDescriptions.add(getConfigDescription());
        return configDescriptions;
    }

    private void addDependencies() {
    }

    /**
     * Seeds the shared set from the configs saved under the repeating-groups path. The empty
     * string is added before the ids, so the combo offers a blank choice whenever the load call
     * returns, including when it returns null or an empty set.
     */
    private static void initializeRepeatingGroups() {
        try {
            // If the manager lookup or the load throws, control jumps to the catch before the
            // synchronized block. In that case not even the blank entry is added, and only ids
            // delivered later by the listener reach the set.
            Set<Config> configs = ConfigManagerFactory.getInstance().getConfigManager().loadConfigs("/System Settings/General/RepeatingGroups");
            // The lock is held across the whole batch, so a concurrent copy in the combo provider
            // sees either none of the loaded ids or all of them. It never sees half a batch.
            synchronized(repeatingGroupInstanceNameSet) {
                repeatingGroupInstanceNameSet.add("");
                if(configs != null && !configs.isEmpty()) {
                    for (Config config : configs) {
                        // Because the container is a set, an id already added through a save event
                        // is not duplicated here.
                        repeatingGroupInstanceNameSet.add(config.getId());
                    }
                }
            }
        } catch (Exception e) {
            Log.error(DestinationConfigDescriptor.class.getName(), "initializeRepeatingGroups", "Error getting repeating groups", e);
        }
    }

    /**
     * Builds one listener covering save, delete and rename, and registers it for the
     * repeating-groups path. Inside each handler the path is again compared as an exact,
     * case-sensitive string.
     */
    private static void addRepeatingGroupsListener() {
        ConfigListener listener = new ConfigListenerAdapter() {
            private static final long serialVersionUID = 1L;
            @Override
            public void configSaved(SaveConfigEvent saveEvent) {
                // Only configs whose key equals the path exactly are added; other configs in the
                // same event are skipped. Saving an existing id again leaves the set unchanged,
                // because add is idempotent.
                for(Config config : saveEvent.getConfigs()){
                    if("/System Settings/General/RepeatingGroups".equals(config.getKey())){
                        repeatingGroupInstanceNameSet.add(config.getId());
                    }
                }
            }

            @Override
            public void configDeleted(DeleteConfigEvent deleteEvent) {
                // Matches on the description path and removes by instance name. Deleting an id the
                // set does not hold is a no-op.
                for(ConfigPath cp : deleteEvent.getConfigPaths()){
                    if("/System Settings/General/RepeatingGroups".equals(cp.getConfigDescriptionPath())){
                        repeatingGroupInstanceNameSet.remove(cp.getInstanceName());
                    }
                }
            }

            @Override
            public void configRenamed(RenameConfigEvent renameEvent) {
                // The old name is removed and the new one added inside one lock. A reader copying
                // the set under the same monitor therefore never sees a state where the old id is
                // gone but the new one is not yet present.
                if("/System Settings/General/RepeatingGroups".equals(renameEvent.getPath())){
                    synchronized(repeatingGroupInstanceNameSet) {
                        repeatingGroupInstanceNameSet.remove(renameEvent.getOldPath().getInstanceName());
                        repeatingGroupInstanceNameSet.add(renameEvent.getNewPath().getInstanceName());
                    }
                }
            }
        };

        try {
            // The notifier is a local object. If registration throws, the error is logged and the
            // set then changes only through the initial load at class initialization.
            ConfigNotifier notify = new ConfigNotifier();
            notify.addConfigListener("/System Settings/General/RepeatingGroups", listener);
        } catch (Exception e) {
            Log.error(DestinationConfigDescriptor.class.getName(), "addRepeatingGroupsListener", "Unable to add Config Listener", e);
        }
    }

    /**
     * Each child follows the same sequence: create a description, take its key from
     * DestinationAttribute, and set category, required flag and value type. Tooltip text, default
     * value and possible values are added where needed. The child is then stored in the static map
     * and added to the parent. A new setting should follow the same sequence. Leaving out the map
     * put keeps the setting off the map, as happens with the Reload Translator child.
     */
    private void createConfigDescriptions(ConfigDescription parent) {
        ConfigDescription senderCompIdDescription = new ConfigDescription();
        senderCompIdDescription.setKey(DestinationAttribute.SENDER_COMP_ID.getKey());
        senderCompIdDescription.setCategory(Category.Required.name());
        senderCompIdDescription.setRequired(true);
        senderCompIdDescription.setType(String.class);
        senderCompIdDescription.setDescription(createMultilineText("Assigned value used to identify firm sending message", TOOLTIP_LINE_LENGTH));
        senderCompIdDescription.setDefaultValue("$$SENDER_COMP_ID$$");
        configDescriptions.put(DestinationAttribute.SENDER_COMP_ID, senderCompIdDescription);
        parent.addChild(senderCompIdDescription);
        
        ConfigDescription targetCompIdDescription = new ConfigDescription();
        targetCompIdDescription.setKey(DestinationAttribute.TARGET_COMP_ID.getKey());
        targetCompIdDescription.setCategory(Category.Required.name());
        targetCompIdDescription.setRequired(true);
        targetCompIdDescription.setType(String.class);
        targetCompIdDescription.setDescription(createMultilineText("Assigned value used to identify receiving firm", TOOLTIP_LINE_LENGTH));
        targetCompIdDescription.setDefaultValue("AURORASELL");
        configDescriptions.put(DestinationAttribute.TARGET_COMP_ID, targetCompIdDescription);
        parent.addChild(targetCompIdDescription);

        ConfigDescription orderDirectionDescription = new ConfigDescription();
        orderDirectionDescription.setKey(DestinationAttribute.ORDER_DIRECTION.getKey());
        orderDirectionDescription.setCategory(Category.Required.name());
        orderDirectionDescription.setRequired(true);
        orderDirectionDescription.setEditableValues(false);
        orderDirectionDescription.setType(String.class);
        // The choices come from the enum names, so they stay in step with OrderDirection and with
        // the comparison in QueueInFixEngineEditor. The default "OUT" equals
        // OrderDirection.OUT.name().
        orderDirectionDescription.setPossibleValues(new String[]{OrderDirection.IN.name(), OrderDirection.OUT.name()});
        orderDirectionDescription.setDescription(createMultilineText("Specifies the direction of the order(s) for the connection", TOOLTIP_LINE_LENGTH));
        orderDirectionDescription.setDefaultValue("OUT");
        configDescriptions.put(DestinationAttribute.ORDER_DIRECTION, orderDirectionDescription);
        parent.addChild(orderDirectionDescription);

        ConfigDescription queueinFixEngineDescription = new ConfigDescription();
        queueinFixEngineDescription.setKey(DestinationAttribute.QUEUE_IN_FIX_ENGINE.getKey());
        queueinFixEngineDescription.setCategory(Category.Required.name());
        // The editor is given by class name. QueueInFixEngineEditor sets this flag to true when
        // order direction changes to IN and to false for any other string value.
        queueinFixEngineDescription.setEditorClassName(QueueInFixEngineEditor.class.getName());
        queueinFixEngineDescription.setRequired(true);
        // Unlike most children, this one has no tooltip text and no default value.
        queueinFixEngineDescription.setType(Boolean.class);
        configDescriptions.put(DestinationAttribute.QUEUE_IN_FIX_ENGINE, queueinFixEngineDescription);
        parent.addChild(queueinFixEngineDescription);

        ConfigDescription hideDescription = new ConfigDescription();
        hideDescription.setKey(DestinationAttribute.HIDE.getKey());
        hideDescription.setCategory(Category.Required.name());
        hideDescription.setRequired(true);
        hideDescription.setType(Boolean.class);
        configDescriptions.put(DestinationAttribute.HIDE, hideDescription);
        parent.addChild(hideDescription);

        //REPEATING GROUPS
        ConfigDescription repeatingGroupsDescription = ConfigDescriptionFactory.createComboBoxConfigDescription(
                DestinationAttribute.REPEATING_GROUPS.getKey(),
                String.class,
                new ValueProvider() {

                    @Override
                    public boolean isSortable() {
                        return true;
                    }

                    @Override
                    public List<?> getValue() {
                        synchronized(repeatingGroupInstanceNameSet) {
                            // Copying iterates the set, so it must happen under the set's own
                            // monitor. The returned ArrayList is independent of the set, and its
                            // order follows HashSet iteration rather than the order ids were
                            // added.
                            return new ArrayList<>(repeatingGroupInstanceNameSet);
                        }
                    }
                },
                Category.Required.name(), null, false, false);

        // The default "Global" is set only as a value. Nothing here adds it to the shared set of
        // choices.
        repeatingGroupsDescription.setDefaultValue("Global");
        configDescriptions.put(DestinationAttribute.REPEATING_GROUPS, repeatingGroupsDescription);
        parent.addChild(repeatingGroupsDescription);

        ConfigDescription groupNameDescription = new ConfigDescription();
        groupNameDescription.setKey(DestinationAttribute.GROUP_NAME.getKey());
        // From here on, every child is Optional and not required.
        groupNameDescription.setCategory(Category.Optional.name());
        groupNameDescription.setRequired(false);
        groupNameDescription.setType(String.class);
        groupNameDescription.setDefaultValue("default");

        configDescriptions.put(DestinationAttribute.GROUP_NAME, groupNameDescription);
        parent.addChild(groupNameDescription);
        
        ConfigDescription senderSubIdDescription = new ConfigDescription();
        senderSubIdDescription.setKey(DestinationAttribute.SENDER_SUB_ID.getKey());
        senderSubIdDescription.setCategory(Category.Optional.name());
        senderSubIdDescription.setRequired(false);
        senderSubIdDescription.setType(String.class);
        senderSubIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message originator (desk, trader, etc.)", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SENDER_SUB_ID, senderSubIdDescription);
        parent.addChild(senderSubIdDescription);
        
        ConfigDescription targetSubIdDescription = new ConfigDescription();
        targetSubIdDescription.setKey(DestinationAttribute.TARGET_SUB_ID.getKey());
        targetSubIdDescription.setCategory(Category.Optional.name());
        targetSubIdDescription.setRequired(false);
        targetSubIdDescription.setType(String.class);
        targetSubIdDescription.setDescription(createMultilineText("Assigned value used to identify specific individual or unit intended to receive message", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.TARGET_SUB_ID, targetSubIdDescription);
        parent.addChild(targetSubIdDescription);

        ConfigDescription accountDescription = new ConfigDescription();
        accountDescription.setKey(DestinationAttribute.ACCOUNT.getKey());
        accountDescription.setCategory(Category.Optional.name());
        accountDescription.setRequired(false);
        accountDescription.setEditableValues(true);
        accountDescription.setType(String.class);
        // Values stay editable, and the column names are offered as suggestions. The first
        // getSmfColumns call on this instance builds the array, and every later child receives
        // that same array object.
        accountDescription.setPossibleValues(getSmfColumns());
        accountDescription.setDescription(createMultilineText("Account mnemonic as agreed between buy and sell sides, e.g. broker and institution or investor/intermediary and fund manager", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.ACCOUNT, accountDescription);
        parent.addChild(accountDescription);

        ConfigDescription exDestinationDescription = new ConfigDescription();
        exDestinationDescription.setKey(DestinationAttribute.EX_DESTINATION.getKey());
        exDestinationDescription.setCategory(Category.Optional.name());
        exDestinationDescription.setRequired(false);
        exDestinationDescription.setEditableValues(true);
        exDestinationDescription.setType(String.class);
        exDestinationDescription.setPossibleValues(getSmfColumns());
        exDestinationDescription.setDescription(createMultilineText("Execution destination as defined by institution when order is entered", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.EX_DESTINATION, exDestinationDescription);
        parent.addChild(exDestinationDescription);
        
        ConfigDescription translatorClassesDescription = new ConfigDescription();
        translatorClassesDescription.setKey(DestinationAttribute.TRANSLATOR_CLASSES.getKey());
        translatorClassesDescription.setCategory(Category.Optional.name());
        translatorClassesDescription.setEditableValues(true);
        translatorClassesDescription.setSelectMultiple(true);
        translatorClassesDescription.setRequired(false);
        // A List type with multiple selection and editable values. No possible values are
        // supplied, so no suggestions come from this class.
        translatorClassesDescription.setType(List.class);
        configDescriptions.put(DestinationAttribute.TRANSLATOR_CLASSES, translatorClassesDescription);
        parent.addChild(translatorClassesDescription);
        
        ConfigDescription reloadTranslatorDescription = new ConfigDescription();
        // The key is a literal, not a DestinationAttribute key, and this description is never put
        // into the map. It is the only child missing from the map.
        reloadTranslatorDescription.setKey("Reload Translator");
        reloadTranslatorDescription.setCategory(Category.Optional.name());
        reloadTranslatorDescription.setRequired(false);
        reloadTranslatorDescription.setType(Boolean.class);
        parent.addChild(reloadTranslatorDescription);

        ConfigDescription onBehalfOfCompIdDescription = new ConfigDescription();
        onBehalfOfCompIdDescription.setKey(DestinationAttribute.ON_BEHALF_OF_COMP_ID.getKey());
        onBehalfOfCompIdDescription.setCategory(Category.Optional.name());
        onBehalfOfCompIdDescription.setRequired(false);
        onBehalfOfCompIdDescription.setEditableValues(true);
        onBehalfOfCompIdDescription.setType(String.class);
        onBehalfOfCompIdDescription.setPossibleValues(getSmfColumns());
        // The two string literals are joined at compile time into one tooltip, which is then
        // wrapped at the tooltip width.
        onBehalfOfCompIdDescription.setDescription(createMultilineText("Assigned value used to identify firm originating message if the message was delivered by a third party  " +
                "i.e. the third party firm identifier would be delivered in the SenderCompID field and the firm originating the message in this field", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.ON_BEHALF_OF_COMP_ID, onBehalfOfCompIdDescription);
        parent.addChild(onBehalfOfCompIdDescription);

        ConfigDescription onBehalfOfSubIdDescription = new ConfigDescription();
        onBehalfOfSubIdDescription.setKey(DestinationAttribute.ON_BEHALF_OF_SUB_ID.getKey());
        onBehalfOfSubIdDescription.setCategory(Category.Optional.name());
        onBehalfOfSubIdDescription.setRequired(false);
        onBehalfOfSubIdDescription.setEditableValues(true);
        onBehalfOfSubIdDescription.setType(String.class);
        onBehalfOfSubIdDescription.setPossibleValues(getSmfColumns());
        onBehalfOfSubIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message originator (i.e. trader) if the message was delivered by a third party", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.ON_BEHALF_OF_SUB_ID, onBehalfOfSubIdDescription);
        parent.addChild(onBehalfOfSubIdDescription);
        
        ConfigDescription deliverToCompIdDescription = new ConfigDescription();
        deliverToCompIdDescription.setKey(DestinationAttribute.DELIVER_TO_COMP_ID.getKey());
        deliverToCompIdDescription.setCategory(Category.Optional.name());
        deliverToCompIdDescription.setRequired(false);
        deliverToCompIdDescription.setEditableValues(true);
        deliverToCompIdDescription.setType(String.class);
        deliverToCompIdDescription.setPossibleValues(getSmfColumns());
        deliverToCompIdDescription.setDescription(createMultilineText("Assigned value used to identify the firm targeted to receive the message if the message is delivered by a third party  "
                + " i.e.  the third party firm identifier would be delivered in the TargetCompID (56) field and the ultimate receiver firm ID in this field", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.DELIVER_TO_COMP_ID, deliverToCompIdDescription);
        parent.addChild(deliverToCompIdDescription);

        ConfigDescription deliverToSubIdDescription = new ConfigDescription();
        deliverToSubIdDescription.setKey(DestinationAttribute.DELIVER_TO_SUB_ID.getKey());
        deliverToSubIdDescription.setCategory(Category.Optional.name());
        deliverToSubIdDescription.setRequired(false);
        deliverToSubIdDescription.setEditableValues(true);
        deliverToSubIdDescription.setType(String.class);
        deliverToSubIdDescription.setPossibleValues(getSmfColumns());
        deliverToSubIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message recipient (i.e. trader) if the message is delivered by a third party", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.DELIVER_TO_SUB_ID, deliverToSubIdDescription);
        parent.addChild(deliverToSubIdDescription);

        ConfigDescription senderLocationIdDescription = new ConfigDescription();
        senderLocationIdDescription.setKey(DestinationAttribute.SENDER_LOCATION_ID.getKey());
        senderLocationIdDescription.setCategory(Category.Optional.name());
        senderLocationIdDescription.setRequired(false);
        senderLocationIdDescription.setEditableValues(true);
        senderLocationIdDescription.setType(String.class);
        senderLocationIdDescription.setPossibleValues(getSmfColumns());
        senderLocationIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message originator’s location (i.e. geographic location and/or desk, trader)", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SENDER_LOCATION_ID, senderLocationIdDescription);
        parent.addChild(senderLocationIdDescription);

        ConfigDescription targetLocationIdDescription = new ConfigDescription();
        targetLocationIdDescription.setKey(DestinationAttribute.TARGET_LOCATION_ID.getKey());
        targetLocationIdDescription.setCategory(Category.Optional.name());
        targetLocationIdDescription.setRequired(false);
        targetLocationIdDescription.setEditableValues(true);
        targetLocationIdDescription.setType(String.class);
        targetLocationIdDescription.setPossibleValues(getSmfColumns());
        targetLocationIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message destination’s location (i.e. geographic location and/or desk, trader)", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.TARGET_LOCATION_ID, targetLocationIdDescription);
        parent.addChild(targetLocationIdDescription);

        ConfigDescription onBehalfOfLocationIdDescription = new ConfigDescription();
        onBehalfOfLocationIdDescription.setKey(DestinationAttribute.ON_BEHALF_OF_LOCATION_ID.getKey());
        onBehalfOfLocationIdDescription.setCategory(Category.Optional.name());
        onBehalfOfLocationIdDescription.setRequired(false);
        onBehalfOfLocationIdDescription.setEditableValues(true);
        onBehalfOfLocationIdDescription.setType(String.class);
        onBehalfOfLocationIdDescription.setPossibleValues(getSmfColumns());
        onBehalfOfLocationIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message originator’s location (i.e. geographic location and/or desk, trader) if the message was delivered by a third party", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.ON_BEHALF_OF_LOCATION_ID, onBehalfOfLocationIdDescription);
        parent.addChild(onBehalfOfLocationIdDescription);

        ConfigDescription deliverToLocationIdDescription = new ConfigDescription();
        deliverToLocationIdDescription.setKey(DestinationAttribute.DELIVER_TO_LOCATION_ID.getKey());
        deliverToLocationIdDescription.setCategory(Category.Optional.name());
        deliverToLocationIdDescription.setRequired(false);
        deliverToLocationIdDescription.setEditableValues(true);
        deliverToLocationIdDescription.setType(String.class);
        deliverToLocationIdDescription.setPossibleValues(getSmfColumns());
        deliverToLocationIdDescription.setDescription(createMultilineText("Assigned value used to identify specific message recipient’s location (i.e. geographic location and/or desk, trader) if the message was delivered by a third party", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.DELIVER_TO_LOCATION_ID, deliverToLocationIdDescription);
        parent.addChild(deliverToLocationIdDescription);

        ConfigDescription clientIdDescription = new ConfigDescription();
        clientIdDescription.setKey(DestinationAttribute.CLIENT_ID.getKey());
        clientIdDescription.setCategory(Category.Optional.name());
        clientIdDescription.setEditableValues(true);
        clientIdDescription.setRequired(false);
        clientIdDescription.setType(String.class);
        clientIdDescription.setPossibleValues(getSmfColumns());        
        clientIdDescription.setDescription(createMultilineText("Firm identifier used in third party-transactions (should not be a substitute for OnBehalfOfCompID/DeliverToCompID)", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.CLIENT_ID, clientIdDescription);
        parent.addChild(clientIdDescription);

        ConfigDescription execInstDescription = new ConfigDescription();
        execInstDescription.setKey(DestinationAttribute.EXEC_INST.getKey());
        execInstDescription.setCategory(Category.Optional.name());
        execInstDescription.setRequired(false);
        execInstDescription.setType(String.class);
        execInstDescription.setDescription(createMultilineText("Instructions for order handling on exchange trading floor. " +
                "If more than one instruction is applicable to an order, this field can contain multiple instructions separated by space", TOOLTIP_LINE_LENGTH));
        // Null or empty values pass before the pattern is tried, so clearing the field is always
        // accepted.
        execInstDescription.setPropertyValidator(new IPropertyValidator() {
            @Override
            public String validate(Config config) {
                String execInst = config.getStringValue();
                if(StringUtils.nullOrEmpty(execInst)) {
                    return null;
                }
                // Accepts one character from 0-9, A-Z or a-e, optionally followed by more such
                // characters, each preceded by exactly one whitespace character. "1 A e" matches,
                // and "AB" fails because two characters need a separator between them. "f" fails
                // because it is outside a-e, and "1  2" fails on the double space. Because the
                // first character is optional, a value starting with one whitespace, such as " A",
                // also matches. The pattern is compiled again on every validate call.
                Pattern pattern = Pattern.compile("[0-9A-Za-e]?(\\s[0-9A-Za-e])*");
                Matcher matcher = pattern.matcher(execInst);
                if(matcher.matches()) {
                    return null;
                }
                return "Value should be a space separated list of values between 0-9, A-Z or a-e";
            }
        });
        configDescriptions.put(DestinationAttribute.EXEC_INST, execInstDescription);
        parent.addChild(execInstDescription);

        ConfigDescription handlInstDescription = new ConfigDescription();
        handlInstDescription.setKey(DestinationAttribute.HANDLING_INSTRUCTIONS.getKey());
        handlInstDescription.setCategory(Category.Optional.name());
        handlInstDescription.setRequired(false);
        handlInstDescription.setEditableValues(true);
        handlInstDescription.setType(String.class);
        handlInstDescription.setDescription(createMultilineText("Instructions for order handling on Broker trading floor", TOOLTIP_LINE_LENGTH));
        // The blank first choice lets the field be left without an instruction while the three
        // listed values are still offered.
        handlInstDescription.setPossibleValues(new String[]{"", "1", "2", "3"});
        configDescriptions.put(DestinationAttribute.HANDLING_INSTRUCTIONS, handlInstDescription);
        parent.addChild(handlInstDescription);

        // Shares the static yesNoValueProvider with the locate-required child. Its tooltip is
        // passed to the factory rather than set through setDescription.
        ConfigDescription reportToExchDescription = ConfigDescriptionFactory.createComboBoxConfigDescription(
                DestinationAttribute.REPORT_TO_EXCHANGE.getKey(),
                        String.class,
                        yesNoValueProvider,
                        Category.Optional.name(),
                        createMultilineText("Identifies party of trade responsible for exchange reporting", TOOLTIP_LINE_LENGTH),
                        false, false);

        configDescriptions.put(DestinationAttribute.REPORT_TO_EXCHANGE, reportToExchDescription);
        parent.addChild(reportToExchDescription);
        
        ConfigDescription locateReqdDescription = ConfigDescriptionFactory.createComboBoxConfigDescription(
                DestinationAttribute.LOCATE_REQUIRED.getKey(),
                        String.class,
                        yesNoValueProvider,
                        Category.Optional.name(),
                        StringUtils.createMultilineText("Indicates whether the broker is to locate the stock in conjunction with a short sell order", TOOLTIP_LINE_LENGTH),
                        false, false);

        configDescriptions.put(DestinationAttribute.LOCATE_REQUIRED, locateReqdDescription);
        parent.addChild(locateReqdDescription);
        
        ConfigDescription securityIdSourceDescription = new ConfigDescription();
        securityIdSourceDescription.setKey(DestinationAttribute.SECURITY_ID_SOURCE.getKey());
        securityIdSourceDescription.setCategory(Category.Optional.name());
        securityIdSourceDescription.setRequired(false);
        securityIdSourceDescription.setEditableValues(true);
        securityIdSourceDescription.setType(String.class);
        // Twenty choices: a blank, then 1 through 9, then A through J.
        securityIdSourceDescription.setPossibleValues(new String[] {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J"});
        securityIdSourceDescription.setDescription(createMultilineText("Identifies class or source of the SecurityID (48) value. Required if SecurityID is specified", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SECURITY_ID_SOURCE, securityIdSourceDescription);
        parent.addChild(securityIdSourceDescription);

        ConfigDescription securityIdDescription = new ConfigDescription();
        securityIdDescription.setKey(DestinationAttribute.SECURITY_ID.getKey());
        securityIdDescription.setCategory(Category.Optional.name());
        securityIdDescription.setRequired(false);
        securityIdDescription.setEditableValues(true);
        securityIdDescription.setType(String.class);
        securityIdDescription.setPossibleValues(getSmfColumns());
        securityIdDescription.setDescription(createMultilineText("Security identifier value of SecurityIDSource (22) type (e.g. CUSIP, SEDOL, ISIN, etc). Requires SecurityIDSource", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SECURITY_ID, securityIdDescription);
        parent.addChild(securityIdDescription);
        
        ConfigDescription securityTypeDescription = new ConfigDescription();
        securityTypeDescription.setKey(DestinationAttribute.SECURITY_TYPE.getKey());
        securityTypeDescription.setCategory(Category.Optional.name());
        securityTypeDescription.setRequired(false);
        securityTypeDescription.setEditableValues(true);
        securityTypeDescription.setType(String.class);
        securityTypeDescription.setPossibleValues(getSmfColumns());
        configDescriptions.put(DestinationAttribute.SECURITY_TYPE, securityTypeDescription);
        parent.addChild(securityTypeDescription);

        ConfigDescription securityExchangeDescription = new ConfigDescription();
        securityExchangeDescription.setKey(DestinationAttribute.SECURITY_EXCHANGE.getKey());
        securityExchangeDescription.setCategory(Category.Optional.name());
        securityExchangeDescription.setRequired(false);
        securityExchangeDescription.setEditableValues(true);
        securityExchangeDescription.setType(String.class);
        securityExchangeDescription.setPossibleValues(getSmfColumns());
        securityExchangeDescription.setDescription(createMultilineText("Market used to help identify a security", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SECURITY_EXCHANGE, securityExchangeDescription);
        parent.addChild(securityExchangeDescription);

        ConfigDescription productDescription = new ConfigDescription();
        productDescription.setKey(DestinationAttribute.PRODUCT.getKey());
        productDescription.setCategory(Category.Optional.name());
        productDescription.setRequired(false);
        // Stored as an Integer, and its range is enforced only by the validator below.
        productDescription.setType(Integer.class);
        productDescription.setPropertyValidator(new IPropertyValidator() {
            @Override
            public String validate(Config config) {
                // A null value counts as unset and passes. The check runs before getIntValue, so a
                // missing value never reaches the integer conversion.
                if(config.getValue() == null) {
                    return null;
                }
                int product = config.getIntValue();
                // Inclusive range 1 to 12. For example, 0 and 13 return the message, while 1 and
                // 12 return null.
                if(product < 1 || product > 12) {
                    return "Product must be between values 1 and 12";
                }
                return null;
            }
        });
        configDescriptions.put(DestinationAttribute.PRODUCT, productDescription);
        parent.addChild(productDescription);

        ConfigDescription cfiCodeDescription = new ConfigDescription();
        cfiCodeDescription.setKey(DestinationAttribute.CFI_CODE.getKey());
        cfiCodeDescription.setCategory(Category.Optional.name());
        cfiCodeDescription.setRequired(false);
        cfiCodeDescription.setEditableValues(true);
        cfiCodeDescription.setType(String.class);
        cfiCodeDescription.setPossibleValues(getSmfColumns());
        cfiCodeDescription.setDescription(createMultilineText("Indicates the type of security using ISO 10962 standard, Classification of Financial Instruments (CFI code) values", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.CFI_CODE, cfiCodeDescription);
        parent.addChild(cfiCodeDescription);

        ConfigDescription supportOrderReplaceDescription = new ConfigDescription();
        supportOrderReplaceDescription.setKey(DestinationAttribute.SUPPORTS_ORDER_REPLACE.getKey());
        supportOrderReplaceDescription.setCategory(Category.Optional.name());
        supportOrderReplaceDescription.setRequired(false);
        supportOrderReplaceDescription.setType(Boolean.class);
        // Defaults to true, unlike the queue and hide flags, which have no default.
        supportOrderReplaceDescription.setDefaultValue(true);
        supportOrderReplaceDescription.setDescription(createMultilineText("Assigned value specifies whether the destination Supports Order Replaces or not", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SUPPORTS_ORDER_REPLACE, supportOrderReplaceDescription);
        parent.addChild(supportOrderReplaceDescription);

        ConfigDescription supportDKTradeDescription = new ConfigDescription();
        supportDKTradeDescription.setKey(DestinationAttribute.SUPPORTS_DK_TRADE.getKey());
        supportDKTradeDescription.setCategory(Category.Optional.name());
        supportDKTradeDescription.setRequired(false);
        supportDKTradeDescription.setType(Boolean.class);
        supportDKTradeDescription.setDefaultValue(true);
        supportDKTradeDescription.setDescription(createMultilineText("Assigned value specifies whether the destination supports DK Trades or not", TOOLTIP_LINE_LENGTH));
        configDescriptions.put(DestinationAttribute.SUPPORTS_DK_TRADE, supportDKTradeDescription);
        parent.addChild(supportDKTradeDescription);
    }

    /**
     * Builds the array once per instance and then returns the cache. Example: "SYMBOL" becomes
     * "SMF.SYMBOL", and so on through "SMF.DISPLAYNAME". The blank entry comes last, giving 16
     * entries in all.
     */
    private String[] getSmfColumns() {
        if(smfColumns != null) {
            return smfColumns;
        }

        List<String> smfColumnList = new LinkedList<>();
        for (String defaultColumnName : SMF_DEFAULT_COLUMNS_NAMES) {
            smfColumnList.add("SMF." + defaultColumnName);
        }
        // The blank is appended after all prefixed names, so it is the final choice in the list.
        smfColumnList.add("");
        smfColumns = smfColumnList.toArray(new String[smfColumnList.size()]);
        return smfColumns;
    }

    /**
     * Static fields and the static block initialize in textual order, so this field is set after
     * the static block has run. That works because it is read only from createConfigDescriptions,
     * which runs on instances after class initialization has finished.
     */
    private static ValueProvider yesNoValueProvider = new AbstractValueProvider() {
        private static final long serialVersionUID = 1L;
        @Override
        public List<?> getValue(){
            // Each call builds a new LinkedList with a blank, "Y" and "N" in that order. A caller
            // that changes the returned list does not affect the next call.
            List<String> booleanList = new LinkedList<>();
            booleanList.add("");
            booleanList.add("Y");
            booleanList.add("N");
            return booleanList;
        }
        @Override
        public boolean isSortable(){
            // Reports the list as not sortable, unlike the repeating-groups provider, which
            // returns true.
            return false;
        }
    };

    /**
     * Boolean editor for the queue-in-fix-engine flag that follows changes to the order-direction
     * setting. Its value is changed through the inherited set method.
     */
    public static class QueueInFixEngineEditor extends BooleanEditor implements IConfigEditor {
        @Override
        public void onConfigChange(String configPath, Object newValue){
            // A null path returns before equals is called. Paths other than the order-direction
            // key, and values that are not Strings, are ignored and leave the current value
            // unchanged.
            if(configPath == null) return;
            else if(configPath.equals(DestinationAttribute.ORDER_DIRECTION.getKey()) && newValue instanceof String){
                String value = (String)newValue;
                // The comparison is case-sensitive: "IN" sets true, while "OUT", "in" or any other
                // string sets false.
                if(value.equals(OrderDirection.IN.name())){
                    set(true);
                }
                else{
                    set(false);
                }
            }
        }
    }
}

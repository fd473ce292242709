/*
 * Describes the multi-instance /Classpath configuration, with Url, Source and JarList children,
 * and plugs in two Swing-driven helpers. ClasspathImporter lets a user pick a file and turns it
 * into configs, either through DefaultConfigImporter for CSV or by loading one global classpath
 * config from a template file. ClasspathDefaultValueProvider restores defaults by asking for
 * confirmation and then loading a template the same way. Each helper remembers the last chosen
 * folder in its own static field, so successive dialogs of the same helper open there.
 */
package configdescriptor;

import com.indigo.utils.properties.ConfigUtil;
import com.jidesoft.dialog.JideOptionPane;
import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;
import com.portware.configuration.IDefaultValueProvider;
import com.portware.configuration.util.ConfigImportResult;
import com.portware.configuration.util.DefaultConfigImporter;
import com.portware.configuration.util.IConfigImporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public class ClasspathConfigDescriptor implements ConfigDescriptor
{

	private static final long	serialVersionUID	= 1L;
	public static final String CLASSPATH_KEY = "/Classpath";
	public static final String DEFAULT_CLASSPATH = "DEFAULT_CLASSPATH";

	/**
	 * Each constant pairs an upper-case key with the attribute name used as the child
	 * description's key; for example URL pairs "URL" with "Url".
	 */
	public enum ClasspathAttribute
	{
		URL("URL","Url"),
		SOURCE("SOURCE", "Source"),
		JAR_LIST("JARLIST","JarList");
		
		private String key;
		private String attribute;
		
		private ClasspathAttribute(String key, String attribute)
		{
			this.key = key;
			this.attribute = attribute;
		}
		
		public String getKey()
		{
			return key;
		}
		
		public String getAttribute()
		{
			return attribute;
		}
		
		/**
		 * Linear search by key, not attribute name: "JARLIST" gives JAR_LIST, while "JarList", an
		 * unknown key or null returns null.
		 */
		public static ClasspathAttribute getClasspathAttribute(String key)
		{
			for(ClasspathAttribute attribute: ClasspathAttribute.values())
			{
				if(attribute.getKey().equals(key))
				{
					return attribute;
				}
			}
			return null;
		}
	}

	public List<ConfigDescription> getConfigDescriptions()
	{
		List<ConfigDescription> list = new ArrayList<ConfigDescription>();
		list.add(getConfigDescription());
		return list;
	}

	private ConfigDescription getConfigDescription()
	{
		ConfigDescription rootConfigDesc = new ConfigDescription();
		rootConfigDesc.setKey(CLASSPATH_KEY);
		rootConfigDesc.setMultipleInstances(true);
		rootConfigDesc.setAssignability(ConfigDescription.USER_ASSINABILITY.MULTI_ASSIGNABLE);
		// Registered as classes rather than instances; both helpers are static nested classes with
		// implicit public no-argument constructors.
		rootConfigDesc.setConfigImporerClass(ClasspathImporter.class);
		rootConfigDesc.addCustomProperty(ConfigDescription.CUSTOM_PROPERTY.DEFAULT_CONFIG_PROVIDER_IMPL.getKey(), ClasspathDefaultValueProvider.class);
		createClasspathCD(rootConfigDesc);

		return rootConfigDesc;
	}
	
	private void createClasspathCD(ConfigDescription rootConfigDesc)
	{
		ConfigDescription url = new ConfigDescription();
		url.setKey(ClasspathAttribute.URL.getAttribute());
		url.setDescription("");
		url.setType(String.class);
		rootConfigDesc.addChild(url);
		
		ConfigDescription portwareRoot = new ConfigDescription();
		portwareRoot.setKey(ClasspathAttribute.SOURCE.getAttribute());
		portwareRoot.setDescription("Specify Portware Root. e.g C:\\Portware");
		portwareRoot.setType(String.class);
		rootConfigDesc.addChild(portwareRoot);
		
		ConfigDescription classPaths = new ConfigDescription();
		classPaths.setDescription("Add Jar paths here");
		classPaths.setKey(ClasspathAttribute.JAR_LIST.getAttribute());
		// JarList is a List-typed child that accepts several user-edited entries and may be left
		// empty.
		classPaths.setEditableValues(true);
		classPaths.setSelectMultiple(true);
		classPaths.setRequired(false);
		classPaths.setType(List.class);
		rootConfigDesc.addChild(classPaths);
	}

	public static class ClasspathImporter implements IConfigImporter
	{
		/**
		 * Shared by every importer instance for the life of the class, and starts null so the
		 * first chooser opens at the platform's default directory.
		 */
		private static String prevSelectedDiretcory = null;

		@Override
		public ConfigImportResult importConfigs(ConfigDescription configDescription) throws Exception
		{
			JFileChooser fileChooser = new JFileChooser(prevSelectedDiretcory);
			int approval = fileChooser.showOpenDialog(null);
			if (approval != JFileChooser.APPROVE_OPTION)
			{
				// A cancelled or failed dialog yields null rather than an exception.
				return null;
			}

			File importFile = fileChooser.getSelectedFile();
			// The folder is remembered before the extension is checked, so even a rejected file
			// changes where the next chooser opens.
			prevSelectedDiretcory = FilenameUtils.getFullPath(importFile.getAbsolutePath());
			String extension = FilenameUtils.getExtension(importFile.getName());
			ConfigImportResult result = null;

			if (StringUtils.isEmpty(extension))
			{
				throw new Exception("Invalid File extension"); 
			}

			// Only the listed spellings match, so a file named jars.txt reaches neither branch,
			// leaves result null, and fails below.
			if (FilenameUtils.isExtension(importFile.getName(), new String[]
			{ "csv", "CSV" }))
			{
				result = new DefaultConfigImporter(importFile.getAbsolutePath(), null, true).importConfigs(configDescription);
			}

			else if (FilenameUtils.isExtension(importFile.getName(), new String[]
			{ "template", "generated" }))
			{
				Config defaultClasspath = ConfigUtil.getGlobalClasspathConfig(importFile.getAbsolutePath());
				Set<Config> configs = new HashSet<Config>();
				configs.add(defaultClasspath);
				// The template path yields one config and an empty second set for the result.
				result = new ConfigImportResult(configs, Collections.EMPTY_SET);
			}
			if (result == null)
			{
				throw new Exception("Failed Importing confis from, " + importFile.getAbsolutePath());
			}

			return result;
		}
	}

	public static class ClasspathDefaultValueProvider implements IDefaultValueProvider
	{

		private static String prevSelectedDiretcory = null;

		@Override
		public Config getDefaultConfig() throws Exception
		{
			Config defaultConfig = null;

			int option = JideOptionPane.showConfirmDialog(null, "Are you sure you want to restore to defaults?\nPlease select the classpath.template file in order to restore to defaults", "Select template",
					JideOptionPane.OK_CANCEL_OPTION);
			// Cancelling the confirmation returns null, while confirming and then cancelling the
			// file chooser throws.
			if (option == JideOptionPane.OK_OPTION)
			{
				JFileChooser fileChooser = new JFileChooser(prevSelectedDiretcory);
				int approval = fileChooser.showOpenDialog(null);
				if (approval != JFileChooser.APPROVE_OPTION)
				{
					throw new Exception("Cannot retrieve defaults for classpath with out selecting classpath.template");
				}

				File importFile = fileChooser.getSelectedFile();
				prevSelectedDiretcory = FilenameUtils.getFullPath(importFile.getAbsolutePath());
				String extension = FilenameUtils.getExtension(importFile.getName());

				if (StringUtils.isEmpty(extension))
				{
					throw new Exception("Invalid File extension"); 
				}

				// Unlike the importer, CSV files are rejected here; only template or generated
				// files can supply defaults.
				if (!FilenameUtils.isExtension(importFile.getName(), new String[]
				{ "template", "generated" }))
				{
					throw new Exception("Invalid template file");
				}
				defaultConfig = ConfigUtil.getGlobalClasspathConfig(importFile.getAbsolutePath());
			}

			return defaultConfig;
		}
	}
}

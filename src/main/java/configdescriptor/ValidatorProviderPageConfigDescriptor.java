/*
 * Publishes one single-instance page description keyed "/Validator Config", returned as a
 * one-element list, whose default value names the class that renders the page.
 */
package configdescriptor;

import com.portware.configuration.ConfigDescription;
import com.portware.configuration.ConfigDescriptor;

import java.util.ArrayList;
import java.util.List;

public class ValidatorProviderPageConfigDescriptor implements ConfigDescriptor
{
          private static final long serialVersionUID = 1L;

          public List<ConfigDescription> getConfigDescriptions()
          {
                    List<ConfigDescription> configDesceriptions = new ArrayList<ConfigDescription>();

                    ConfigDescription validatorPageConfigDesc = new ConfigDescription();
                    validatorPageConfigDesc.setMultipleInstances(false);
                    validatorPageConfigDesc.setKey("/Validator Config");
                    validatorPageConfigDesc.setPage(true);
                    // The page class is given as a fully qualified name in a string, resolved by
                    // whatever consumes the description.
                    validatorPageConfigDesc.setDefaultValue("com.portware.config.page.ValidatorConfigPage");
                    configDesceriptions.add(validatorPageConfigDesc);

                    return configDesceriptions;

          }
}

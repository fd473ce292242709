/*
 * Checks the shape of the classpath description, then drives its importer class and its
 * default-value provider through real Swing dialogs. The answered helper runs the call on a worker
 * thread while the test thread polls the open windows and answers each file chooser or option pane
 * in turn. Input files are written into a JUnit temporary directory, and texts flattens each
 * resulting config into one comparable string.
 */
package configdescriptor;

import static org.junit.jupiter.api.Assertions.*;

import com.portware.configuration.Config;
import com.portware.configuration.ConfigDescription;
import com.portware.configuration.IDefaultValueProvider;
import com.portware.configuration.util.ConfigImportResult;
import com.portware.configuration.util.IConfigImporter;
import configdescriptor.ClasspathConfigDescriptor.ClasspathAttribute;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** Runs the importer and the default provider through real dialogs (under Xvfb), answered as a person would. */
class ClasspathConfigDescriptorTest
{
	/**
	 * The expected text of the config built from the file template() writes: key, id, the global
	 * flag, then the children, with the semicolon-separated jar names turned into a list.
	 */
	private static final String TEMPLATE = "/Classpath DEFAULT_CLASSPATH true [Url=http://u, Source=C:/P, JarList=[x.jar, y.jar]]";
	@TempDir
	Path dir;
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh description.
	 */
	private final ConfigDescription cd = new ClasspathConfigDescriptor().getConfigDescriptions().get(0);

	@Test
	void describesClasspath()
	{
		assertEquals("/Classpath", cd.getKey());
		assertTrue(cd.isMultipleInstances());
		assertEquals(ConfigDescription.USER_ASSINABILITY.MULTI_ASSIGNABLE, cd.getAssignability());
		assertEquals(List.of("Url", "Source", "JarList"), cd.getChildren().stream().map(ConfigDescription::getKey).toList());
		assertTrue(cd.getChild("JarList").isSelectMultiple() && cd.getChild("JarList").isEditableValues());
		assertEquals(ClasspathConfigDescriptor.ClasspathImporter.class, cd.getConfigImporterClass());
		assertEquals(ClasspathConfigDescriptor.ClasspathDefaultValueProvider.class, provider());
		// The lookup is expected to accept the upper-case name and to return null for the
		// mixed-case child key.
		assertEquals(ClasspathAttribute.JAR_LIST, ClasspathAttribute.getClasspathAttribute("JARLIST"));
		assertNull(ClasspathAttribute.getClasspathAttribute("JarList"));
	}

	@Test
	void importsCsv() throws Exception
	{
		// A header row, then one row per config; semicolons split the jars inside one cell, so
		// a.jar;b.jar becomes [a.jar, b.jar], and the Id column becomes a non-global config's id.
		ConfigImportResult r = importFile(write("cp.csv", "Id,Url,Source,JarList", "A,http://a,C:/A,a.jar;b.jar", "B,http://b,C:/B,c.jar"));
		assertEquals(Set.of("/Classpath A false [Url=http://a, Source=C:/A, JarList=[a.jar, b.jar]]",
				"/Classpath B false [Url=http://b, Source=C:/B, JarList=[c.jar]]"), texts(r.getConfigs()));
		assertTrue(r.getFailures().isEmpty());
	}

	@Test
	void importsTemplate() throws Exception
	{
		assertEquals(Set.of(TEMPLATE), texts(importFile(template()).getConfigs()));
	}

	@Test
	void importErrors() throws Exception
	{
		// A name with no extension is refused, while a .txt file fails with a message that carries
		// its absolute path.
		assertEquals("Invalid File extension", thrown(() -> importFile(write("cp"))));
		File txt = write("cp.txt", "x");
		assertEquals("Failed Importing confis from, " + txt.getAbsolutePath(), thrown(() -> importFile(txt)));
		// Cancelling the file chooser returns null instead of throwing.
		assertNull(importFile("cancel"));
	}

	@Test
	void restoresFromTemplate() throws Exception
	{
		// Two dialogs are answered in order: OK on the option pane, then the template file in the
		// chooser.
		assertEquals(Set.of(TEMPLATE), texts(Set.of(restore("ok", template()))));
	}

	@Test
	void restoreErrors() throws Exception
	{
		assertEquals("Invalid template file", thrown(() -> restore("ok", write("cp.csv", "x"))));
		// Pressing OK and then cancelling the chooser fails with this message, while cancelling
		// the first dialog returns null.
		assertEquals("Cannot retrieve defaults for classpath with out selecting classpath.template", thrown(() -> restore("ok", "cancel")));
		assertNull(restore("cancel"));
	}

	private Object provider()
	{
		// The provider is stored as a Class in a custom property, and restore instantiates it.
		return cd.getCustomProperty(ConfigDescription.CUSTOM_PROPERTY.DEFAULT_CONFIG_PROVIDER_IMPL.getKey());
	}

	private ConfigImportResult importFile(Object answer) throws Exception
	{
		IConfigImporter importer = (IConfigImporter) cd.getConfigImporterClass().getDeclaredConstructor().newInstance();
		return answered(() -> importer.importConfigs(cd), answer);
	}

	private Config restore(Object... answers) throws Exception
	{
		IDefaultValueProvider p = (IDefaultValueProvider) ((Class<?>) provider()).getDeclaredConstructor().newInstance();
		return answered(p::getDefaultConfig, answers);
	}

	/** Calls in another thread while this one answers each dialog that opens: a File picks it, "ok"/"cancel" presses that button. */
	private static <T> T answered(Callable<T> call, Object... answers) throws Exception
	{
		// The call runs on its own thread because it blocks inside modal dialogs until this thread
		// answers them.
		FutureTask<T> result = new FutureTask<>(call);
		new Thread(result).start();
		// One ten-second deadline covers every answer and the final wait together.
		long end = System.currentTimeMillis() + 10000;
		try
		{
			for (Object answer : answers)
			{
				// A one-element array lets the lambda pass its result back, since it cannot assign
				// a local variable.
				boolean[] done = { false };
				while (!done[0] && System.currentTimeMillis() < end)
				{
					// The pause gives the next dialog time to appear; if the deadline passes
					// without an answer, the loop moves on and the final get times out.
					Thread.sleep(100);
					// The window search and the button presses run on the event dispatch thread,
					// where Swing components must be touched.
					SwingUtilities.invokeAndWait(() -> done[0] = answer(answer));
				}
			}
			// Waits at least 100 ms even when the deadline has already passed.
			return result.get(Math.max(end - System.currentTimeMillis(), 100), TimeUnit.MILLISECONDS);
		}
		catch (ExecutionException e)
		{
			// Unwraps the worker's exception so thrown() sees the importer's or provider's own
			// message.
			throw e.getCause() instanceof Exception x ? x : e;
		}
		finally
		{
			// Disposes every window still showing, so a dialog left open by a failure cannot take
			// the next test's answers.
			SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).forEach(Window::dispose));
		}
	}

	private static boolean answer(Object answer)
	{
		for (Window w : Window.getWindows())
		{
			// Only showing windows are searched, and in each one only for a file chooser or an
			// option pane.
			Component c = w.isShowing() ? find(w, x -> x instanceof JFileChooser || x instanceof JOptionPane) : null;
			if (c instanceof JFileChooser chooser)
			{
				// A File selects and approves it; any other answer cancels the chooser.
				if (answer instanceof File f)
				{
					chooser.setSelectedFile(f);
					chooser.approveSelection();
				}
				else
				{
					chooser.cancelSelection();
				}
				return true;
			}
			if (c != null)
			{
				// The button is matched by the look and feel's label for the answer, so ok finds
				// the text stored under OptionPane.okButtonText.
				String text = UIManager.getString("OptionPane." + answer + "ButtonText");
				((AbstractButton) find(c, x -> x instanceof AbstractButton b && text.equals(b.getText()))).doClick();
				return true;
			}
		}
		// False means no dialog is open yet, so the caller keeps polling.
		return false;
	}

	/**
	 * A depth-first search that returns the first match, checking the component itself before its
	 * children; a component that is not a container has no children.
	 */
	private static Component find(Component c, Predicate<Component> p)
	{
		if (p.test(c))
		{
			return c;
		}
		for (Component child : c instanceof Container k ? k.getComponents() : new Component[0])
		{
			Component found = find(child, p);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private File write(String name, String... lines) throws Exception
	{
		return Files.write(dir.resolve(name), List.of(lines)).toFile();
	}

	private File template() throws Exception
	{
		// The template uses upper-case KEY=VALUE lines, with semicolons separating the jars;
		// TEMPLATE is the config expected from it.
		return write("classpath.template", "URL=http://u", "SOURCE=C:/P", "JARLIST=x.jar;y.jar");
	}

	private static Set<String> texts(Set<Config> configs)
	{
		// The sets are compared regardless of order, so the order in which configs are imported
		// does not matter.
		return configs.stream().map(c -> c.getKey() + " " + c.getId() + " " + c.isGlobal() + " "
				+ c.getChildren().stream().map(x -> x.getKey() + "=" + x.getValue()).toList()).collect(Collectors.toSet());
	}

	private static String thrown(Executable e)
	{
		return assertThrows(Exception.class, e).getMessage();
	}
}

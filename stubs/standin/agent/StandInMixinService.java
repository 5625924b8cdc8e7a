// Stand-in loader's minimal Mixin service: classes and class nodes come from the system class loader.
package standin.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Serves Mixin its classes, class files and resources from the system class loader, whereas Fabric
 * Loader's Mixin service takes them through its Knot class loader.
 */
public final class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static IMixinTransformerFactory transformerFactory;
	private final ClassLoader loader = ClassLoader.getSystemClassLoader();

	static IMixinTransformerFactory transformerFactory() {
		return transformerFactory;
	}

	@Override
	public String getName() {
		return "Thomercraft stand-in";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) {
			transformerFactory = factory;
		}
		super.offer(internal);
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return loader.getResourceAsStream(name);
	}

	@SuppressWarnings("deprecation")
	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, true, loader);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, loader);
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, loader);
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * runTransformers is ignored here, so the node is always built from the class file as it lies
	 * on the class path; only readerFlags reaches the ClassReader.
	 */
	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
			throws ClassNotFoundException, IOException {
		try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(in.readAllBytes()).accept(node, readerFlags);
			return node;
		}
	}

	@Override
	protected ILogger createLogger(String name) {
		return new StderrLogger(name);
	}

	/** Mixin's default logger drops everything: this one keeps WARN and above, on stderr. */
	private static final class StderrLogger extends LoggerAdapterAbstract {
		StderrLogger(String id) {
			super(id);
		}

		@Override
		public String getType() {
			return "stderr";
		}

		@Override
		public void catching(Level level, Throwable thrown) {
			log(level, "Caught", thrown);
		}

		@Override
		public void log(Level level, String message, Object... params) {
			if (level.compareTo(Level.WARN) > 0) {
				return;
			}
			StringBuilder text = new StringBuilder();
			int param = 0;
			int at = 0;
			for (int mark; (mark = message.indexOf("{}", at)) >= 0 && param < params.length; at = mark + 2) {
				text.append(message, at, mark).append(params[param++]);
			}
			text.append(message.substring(at));
			System.err.println("[" + getId() + "/" + level + "] " + text);
			if (params.length > param && params[params.length - 1] instanceof Throwable thrown) {
				thrown.printStackTrace();
			}
		}

		@Override
		public void log(Level level, String message, Throwable thrown) {
			if (level.compareTo(Level.WARN) <= 0) {
				System.err.println("[" + getId() + "/" + level + "] " + message);
				thrown.printStackTrace();
			}
		}

		@Override
		public <T extends Throwable> T throwing(T thrown) {
			return thrown;
		}
	}
}

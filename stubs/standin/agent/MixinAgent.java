// Stand-in loader's Java agent: applies the mixin configs that fabric.mod.json names, with the real Mixin.
package standin.agent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
	private static final String[] SKIPPED = {
			"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
			"com/google/", "standin/agent/", "org/junit/", "org/apache/maven/", "org/slf4j/"
	};

	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		// Without this, the service lookup may reach a launcher's service and fail.
		System.setProperty("mixin.service", StandInMixinService.class.getName());
		MixinBootstrap.init();
		// The side is always CLIENT in this stub, whereas Fabric Loader sets it from the
		// environment it launches in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (String config : mixinConfigs()) {
			Mixins.addConfiguration(config);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		IMixinTransformer transformer = StandInMixinService.transformerFactory().createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
					byte[] bytes) {
				if (name == null || loader == null || skipped(name)) {
					return null;
				}
				try {
					String className = name.replace('/', '.');
					byte[] out = transformer.transformClassBytes(className, className, bytes);
					return out == bytes ? null : out;
				} catch (Throwable failure) {
					// The JVM drops a transformer's exceptions silently; show them.
					System.err.println("[mixin] failed to transform " + name);
					failure.printStackTrace();
					return null;
				}
			}
		});
	}

	private static boolean skipped(String name) {
		for (String prefix : SKIPPED) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	private static List<String> mixinConfigs() throws Exception {
		List<String> configs = new ArrayList<>();
		// Only the first fabric.mod.json on the class path is read here, whereas Fabric Loader
		// reads every mod's.
		try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
			if (in == null) {
				System.err.println("[mixin] no fabric.mod.json on the class path: no mixins applied");
				return configs;
			}
			JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			if (mod.has("mixins")) {
				for (JsonElement entry : mod.getAsJsonArray("mixins")) {
					// An object entry's environment field is ignored here, whereas Fabric Loader
					// skips configs meant for the other side.
					configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
				}
			}
		}
		return configs;
	}
}

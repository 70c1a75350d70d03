package fr.zalvilio.lucky_block;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.zalvilio.lucky_block.client.LuckyBlockClient;

import java.io.InputStreamReader;
import java.util.PrimitiveIterator;
import java.util.stream.IntStream;

import net.minecraft.util.RandomSource;

/**
 * The host's part in tests: the mod registers its listeners each time it starts, so every test JVM starts it once here.
 */
public final class TestHost {
    static {
        new LuckyBlockMod().onInitialize();
        new LuckyBlockClient().onInitializeClient();
    }

    private TestHost() {
    }

    public static void start() {
    }

    /**
     * A random source whose first nextInt calls return the given rolls, then seeded values.
     */
    public static RandomSource scripted(int... rolls) {
        RandomSource seeded = RandomSource.create(7);
        PrimitiveIterator.OfInt next = IntStream.of(rolls).iterator();
        return new RandomSource() {
            public int nextInt(int bound) {
                return next.hasNext() ? next.nextInt() : seeded.nextInt(bound);
            }

            public double nextDouble() {
                return seeded.nextDouble();
            }

            public boolean nextBoolean() {
                return seeded.nextBoolean();
            }
        };
    }

    public static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(TestHost.class.getResourceAsStream(resource))).getAsJsonObject();
    }
}

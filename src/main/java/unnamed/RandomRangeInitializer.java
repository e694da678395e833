/*
 * Sets a particle's initialValue to a random int taken from a fixed integer range.
 */
package unnamed;

import java.util.Random;

/**
 * 随机范围初始化器，在 [min, max) 范围内随机给属性进行初始赋值；min 与 max 相等时直接取 min。
 */
public class RandomRangeInitializer implements ParticleRandomizer {
    public int min;
    public int max;

    public RandomRangeInitializer(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void randomize(ParticleState particle, Random random) {
        // Example: min 2 and max 5 give 2 + nextInt(3), which is 2, 3 or 4. If max is below min,
        // the bound passed to nextInt is negative and the call throws IllegalArgumentException.
        particle.initialValue = min != max ? min + random.nextInt(max - min) : min;
    }
}

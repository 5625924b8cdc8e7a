package com.dorratra.thomercraft.entity;

/// Shared spawn and size values for the beach blob.
///
/// The model stands [#MODEL_HEIGHT_PX] tall; [#SCALE] brings it to
/// [#TARGET_HEIGHT_PX], i.e. 3 blocks.
public final class BeachBlobSpawn {
    public static final String PATH = "beach_blob";

    /// Biome tag the blob spawns in.
    public static final String BIOME_TAG = "minecraft:is_beach";
    public static final int WEIGHT = 8;
    public static final int MIN_GROUP = 1;
    public static final int MAX_GROUP = 2;
    public static final double MAX_HEALTH = 30.0D;
    public static final double MOVEMENT_SPEED = 0.16D;

    /// Unscaled model height in pixels.
    public static final float MODEL_HEIGHT_PX = 17.5F;
    /// Unscaled model width in pixels.
    public static final float MODEL_WIDTH_PX = 20.0F;
    public static final float TARGET_HEIGHT_PX = 48.0F;
    /**
     * 48 / 17.5 ≈ 2.742857.
     */
    public static final float SCALE = TARGET_HEIGHT_PX / MODEL_HEIGHT_PX;

    /**
     * 48 pixels at 16 per block.
     */
    public static final float HEIGHT = 3.0F;
    /**
     * 20 model px × SCALE / 16 ≈ 3.43 blocks.
     */
    public static final float WIDTH = 3.4285715F;
    /**
     * 15 model px × SCALE / 16 ≈ 2.57 blocks.
     */
    public static final float EYE_HEIGHT = 2.5714285F;

    private BeachBlobSpawn() {
    }
}

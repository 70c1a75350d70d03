// Stand-in for Minecraft's Direction, with the yaw of each horizontal side.
package net.minecraft.core;

public enum Direction {
    DOWN(0), UP(0), NORTH(180), SOUTH(0), WEST(90), EAST(270);

    public final float yRot;

    Direction(float yRot) {
        this.yRot = yRot;
    }
}

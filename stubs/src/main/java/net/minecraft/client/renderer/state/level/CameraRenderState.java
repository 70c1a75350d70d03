// Stand-in for Minecraft's CameraRenderState, a bare type here.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}

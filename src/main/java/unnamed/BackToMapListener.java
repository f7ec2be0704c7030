package unnamed;

/**
 * "Đóng" of a screen: returns to the map screen.
 */
final class BackToMapListener implements Action {
    public final void perform() {
        GameMain.screen = GameMain.mapScreen;
    }
}

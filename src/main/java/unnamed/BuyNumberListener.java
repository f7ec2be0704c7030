package unnamed;

/**
 * Ok of the purchase prompt: sends the highlighted number and closes the prompt.
 */
final class BuyNumberListener implements Action {
    private BuyConfirmListener owner;

    BuyNumberListener(BuyConfirmListener owner) {
        this.owner = owner;
    }

    public final void perform() {
        NumberShopScreen shop = this.owner.owner;
        Messenger.getInstance().sendBuyNumber((String)shop.numbers.elementAt(shop.selectedIndex));
        GameMain.closeDialog();
    }
}

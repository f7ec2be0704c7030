/*
 * When the shop's selected index lies inside its numbers list, it asks for purchase confirmation
 * with a BuyNumberListener; otherwise it shows an invalid-choice message.
 */
package unnamed;

final class BuyConfirmListener implements Action {
    final NumberShopScreen owner;

    BuyConfirmListener(NumberShopScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (this.owner.selectedIndex >= 0 && this.owner.selectedIndex < this.owner.numbers.size()) {
            GameMain.showConfirm("Bạn có muốn mua số này không ?", new BuyNumberListener(this));
        } else {
            GameMain.showMessage("Chọn sai. Vui lòng chọn lại");
        }
    }
}

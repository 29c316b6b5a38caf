/*
 * Gets coin and gold totals; tip-driven calls pass zero increments.
 */
package live.room.linkmic;

public interface MicScoreListener {
    void updateScore(int coin, int gold, int addCoin, int addGold, boolean fromGift);

}

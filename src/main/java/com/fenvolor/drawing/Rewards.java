/*
 * Mutable holder for SQLiteDBHelper.updateRewardsValue, which writes rewardValue to the row whose
 * object id matches; both fields stay 0 until they are set.
 */
package com.fenvolor.drawing;

/**
 * One stored reward record: the tile's grid position and its reward value.
 */
public class Rewards {

    private int objectId;
    private int rewardValue;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }
}

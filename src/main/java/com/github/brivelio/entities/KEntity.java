/*
 * Holds one mutable K-line or time-share point. It keeps nullable raw quote fields plus a
 * timestamp, a trading-day time, a flag and the time-bar showTime switch. Accessors such as
 * getClosePrice, getHighPrice, getDotVolume and getDotCount read and write the same raw fields,
 * turning null into zero, so both names address one stored value. Setting flag to FLAG_EMPTY marks
 * a filler point, which obtainEmptyKEntity builds and isEmptyEntity detects. getFlag and
 * getDotFlag are aliases for the one flag field.
 */
package com.github.brivelio.entities;

/**
 * <P>K线/分时点实体</P>
 * <P>原始行情字段（avg/high/low/open/close/volume/count/pslp/tr）按接口返回的可空数值保存；
 * 图表读取的 closePrice、highPrice、dotAvgPrice、dotVolume 等是同一份数据的非空视图。</P>
 * <P>写成 Java 类，是因为调用方既用属性写法（entity.avg = x），也用 setter 写法（entity.setAvg(x)）。</P>
 */
public class KEntity {

    /** 时间戳（毫秒），分时为所在分钟 */
    private long timeStamp;
    /** 所属交易日（毫秒），一般只记在交易日的第一个点上 */
    private long tradeTime;
    /** 均价 */
    private Double avg;
    /**
     * Raw prices; null means absent, and the primitive price getters below read null as 0.
     */
    private Double high;
    private Double low;
    private Double open;
    private Double close;
    /** 成交量 */
    private Double volume;
    /** 成交笔数 */
    private Double count;
    /** 昨结算 */
    private Double pslp;
    /** 成交额 */
    private Double tr;
    /** 标识：{@link KEntitiyFlagsKt#FLAG_EMPTY} 为补齐的空点，2 为一个交易日的第一个点 */
    private int flag;
    /** 时间栏是否在此点显示时间 */
    private boolean showTime;

    public KEntity(long timeStamp) {
        // Only the timestamp is set: the quote fields stay null, flag 0 and showTime false.
        this.timeStamp = timeStamp;
    }

    public KEntity(long timeStamp, long tradeTime, Double avg, Double high, Double low, Double open,
                   Double close, Double volume, Double count, Double pslp, Double tr) {
        // Sets every raw field; flag stays 0 and showTime false, so the point is not empty.
        this.timeStamp = timeStamp;
        this.tradeTime = tradeTime;
        this.avg = avg;
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
        this.volume = volume;
        this.count = count;
        this.pslp = pslp;
        this.tr = tr;
    }

    /**
     * 空点：只占位置、不参与绘制与计算
     */
    public static KEntity obtainEmptyKEntity(long timeStamp) {
        KEntity entity = new KEntity(timeStamp);
        // The flag alone marks the point as empty; every quote field remains null.
        entity.flag = KEntitiyFlagsKt.FLAG_EMPTY;
        return entity;
    }

    public static KEntity obtainEmptyKEntity() {
        // The timestamp is 0, so getDotTime gives 0 and TimeBar skips the point when labeling.
        return obtainEmptyKEntity(0L);
    }

    /** 是否补齐的空点 */
    public boolean isEmptyEntity() {
        // Only the flag is compared, so setFlag or setDotFlag can turn a point into a filler point
        // or back.
        return flag == KEntitiyFlagsKt.FLAG_EMPTY;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** 有数据的点的时间，空点为 0 */
    public long getDotTime() {
        // An empty point stamped 1000 returns 0; a data point returns its timestamp unchanged.
        return isEmptyEntity() ? 0L : timeStamp;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public Double getAvg() {
        return avg;
    }

    public void setAvg(Double avg) {
        this.avg = avg;
    }

    public Double getHigh() {
        return high;
    }

    public void setHigh(Double high) {
        this.high = high;
    }

    public Double getLow() {
        return low;
    }

    public void setLow(Double low) {
        this.low = low;
    }

    public Double getOpen() {
        return open;
    }

    public void setOpen(Double open) {
        this.open = open;
    }

    public Double getClose() {
        return close;
    }

    public void setClose(Double close) {
        this.close = close;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public Double getPslp() {
        return pslp;
    }

    public void setPslp(Double pslp) {
        this.pslp = pslp;
    }

    public Double getTr() {
        return tr;
    }

    public void setTr(Double tr) {
        this.tr = tr;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /** 与 flag 同一个标识 */
    public int getDotFlag() {
        // Returns the same field as getFlag.
        return flag;
    }

    public void setDotFlag(int dotFlag) {
        // Writes the same field as setFlag, so it also changes isEmptyEntity.
        this.flag = dotFlag;
    }

    public boolean getShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /** 收盘价（最新价），无数据为 0 */
    public float getClosePrice() {
        // The stored Double is narrowed to float; a null close reads as 0f.
        return close == null ? 0f : close.floatValue();
    }

    public void setClosePrice(double closePrice) {
        // After this call getClose no longer returns null.
        this.close = closePrice;
    }

    public double getOpenPrice() {
        // A null open reads as 0.0, which VolumeChart.isRise treats as "no open price".
        return open == null ? 0.0 : open;
    }

    public void setOpenPrice(double openPrice) {
        this.open = openPrice;
    }

    public double getHighPrice() {
        return high == null ? 0.0 : high;
    }

    public void setHighPrice(double highPrice) {
        this.high = highPrice;
    }

    public double getLowPrice() {
        return low == null ? 0.0 : low;
    }

    public void setLowPrice(double lowPrice) {
        this.low = lowPrice;
    }

    /** 分时均价线的值，无均价为 null */
    public Float getDotAvgPrice() {
        // Unlike the price getters, this keeps null so a missing average can be told apart from
        // zero.
        return avg == null ? null : avg.floatValue();
    }

    public void setDotAvgPrice(Float dotAvgPrice) {
        // Passing null clears the stored average; otherwise the float is widened to double.
        this.avg = dotAvgPrice == null ? null : dotAvgPrice.doubleValue();
    }

    /** 此点的成交量，无数据为 0 */
    public float getDotVolume() {
        // A null volume reads as 0f, which VolumeChart skips as a non-positive bar.
        return volume == null ? 0f : volume.floatValue();
    }

    public void setDotVolume(float dotVolume) {
        this.volume = (double) dotVolume;
    }

    /** 此点的成交笔数 */
    public int getDotCount() {
        // intValue truncates, so a stored 12.7 reads as 12; null reads as 0.
        return count == null ? 0 : count.intValue();
    }

    public void setDotCount(int dotCount) {
        // The count is stored as a double, so getCount returns the same number boxed.
        this.count = (double) dotCount;
    }
}

package com.hx.quoteouter.common.proto.quote;

/**
 *
 * 市场信息，这里应该反馈的市场的行情信息，不应该有用户信息
 *
 *
 * Protobuf type {@code OuterMarketQuoteMsg}
 */
public  final class OuterMarketQuoteMsg extends
        com.google.protobuf.GeneratedMessageLite<
                OuterMarketQuoteMsg, OuterMarketQuoteMsg.Builder> implements
        OuterMarketQuoteMsgOrBuilder {
    private OuterMarketQuoteMsg() {
        cd_ = "";
        pd_ = "";
        pn_ = "";
        ed_ = "";
        time_ = "";
    }
    private int bitField0_;
    public static final int CD_FIELD_NUMBER = 1;
    private java.lang.String cd_;
    /**
     * <pre>
     *代码
     * </pre>
     *
     * <code>string cd = 1;</code>
     */
    @Override
    public java.lang.String getCd() {
        return cd_;
    }
    /**
     * <pre>
     *代码
     * </pre>
     *
     * <code>string cd = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getCdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cd_);
    }
    /**
     * <pre>
     *代码
     * </pre>
     *
     * <code>string cd = 1;</code>
     */
    private void setCd(
            java.lang.String value) {
        value.getClass();
        cd_ = value;
    }
    /**
     * <pre>
     *代码
     * </pre>
     *
     * <code>string cd = 1;</code>
     */
    private void clearCd() {

        cd_ = getDefaultInstance().getCd();
    }
    /**
     * <pre>
     *代码
     * </pre>
     *
     * <code>string cd = 1;</code>
     */
    private void setCdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        cd_ = value.toStringUtf8();
    }

    public static final int PD_FIELD_NUMBER = 2;
    private java.lang.String pd_;
    /**
     * <pre>
     *品种代码
     * </pre>
     *
     * <code>string pd = 2;</code>
     */
    @Override
    public java.lang.String getPd() {
        return pd_;
    }
    /**
     * <pre>
     *品种代码
     * </pre>
     *
     * <code>string pd = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getPdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pd_);
    }
    /**
     * <pre>
     *品种代码
     * </pre>
     *
     * <code>string pd = 2;</code>
     */
    private void setPd(
            java.lang.String value) {
        value.getClass();
        pd_ = value;
    }
    /**
     * <pre>
     *品种代码
     * </pre>
     *
     * <code>string pd = 2;</code>
     */
    private void clearPd() {

        pd_ = getDefaultInstance().getPd();
    }
    /**
     * <pre>
     *品种代码
     * </pre>
     *
     * <code>string pd = 2;</code>
     */
    private void setPdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        pd_ = value.toStringUtf8();
    }

    public static final int PN_FIELD_NUMBER = 3;
    private java.lang.String pn_;
    /**
     * <pre>
     *品种名称
     * </pre>
     *
     * <code>string pn = 3;</code>
     */
    @Override
    public java.lang.String getPn() {
        return pn_;
    }
    /**
     * <pre>
     *品种名称
     * </pre>
     *
     * <code>string pn = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getPnBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pn_);
    }
    /**
     * <pre>
     *品种名称
     * </pre>
     *
     * <code>string pn = 3;</code>
     */
    private void setPn(
            java.lang.String value) {
        value.getClass();
        pn_ = value;
    }
    /**
     * <pre>
     *品种名称
     * </pre>
     *
     * <code>string pn = 3;</code>
     */
    private void clearPn() {

        pn_ = getDefaultInstance().getPn();
    }
    /**
     * <pre>
     *品种名称
     * </pre>
     *
     * <code>string pn = 3;</code>
     */
    private void setPnBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        pn_ = value.toStringUtf8();
    }

    public static final int ED_FIELD_NUMBER = 4;
    private java.lang.String ed_;
    /**
     * <pre>
     * 申报编号（中继订单号）
     * </pre>
     *
     * <code>string ed = 4;</code>
     */
    @Override
    public java.lang.String getEd() {
        return ed_;
    }
    /**
     * <pre>
     * 申报编号（中继订单号）
     * </pre>
     *
     * <code>string ed = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getEdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ed_);
    }
    /**
     * <pre>
     * 申报编号（中继订单号）
     * </pre>
     *
     * <code>string ed = 4;</code>
     */
    private void setEd(
            java.lang.String value) {
        value.getClass();
        ed_ = value;
    }
    /**
     * <pre>
     * 申报编号（中继订单号）
     * </pre>
     *
     * <code>string ed = 4;</code>
     */
    private void clearEd() {

        ed_ = getDefaultInstance().getEd();
    }
    /**
     * <pre>
     * 申报编号（中继订单号）
     * </pre>
     *
     * <code>string ed = 4;</code>
     */
    private void setEdBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ed_ = value.toStringUtf8();
    }

    public static final int BP1_FIELD_NUMBER = 5;
    private double bp1_;
    /**
     * <pre>
     *买价1
     * </pre>
     *
     * <code>double bp1 = 5;</code>
     */
    @Override
    public double getBp1() {
        return bp1_;
    }
    /**
     * <pre>
     *买价1
     * </pre>
     *
     * <code>double bp1 = 5;</code>
     */
    private void setBp1(double value) {

        bp1_ = value;
    }
    /**
     * <pre>
     *买价1
     * </pre>
     *
     * <code>double bp1 = 5;</code>
     */
    private void clearBp1() {

        bp1_ = 0D;
    }

    public static final int BP2_FIELD_NUMBER = 6;
    private double bp2_;
    /**
     * <code>double bp2 = 6;</code>
     */
    @Override
    public double getBp2() {
        return bp2_;
    }
    /**
     * <code>double bp2 = 6;</code>
     */
    private void setBp2(double value) {

        bp2_ = value;
    }
    /**
     * <code>double bp2 = 6;</code>
     */
    private void clearBp2() {

        bp2_ = 0D;
    }

    public static final int BP3_FIELD_NUMBER = 7;
    private double bp3_;
    /**
     * <code>double bp3 = 7;</code>
     */
    @Override
    public double getBp3() {
        return bp3_;
    }
    /**
     * <code>double bp3 = 7;</code>
     */
    private void setBp3(double value) {

        bp3_ = value;
    }
    /**
     * <code>double bp3 = 7;</code>
     */
    private void clearBp3() {

        bp3_ = 0D;
    }

    public static final int BP4_FIELD_NUMBER = 8;
    private double bp4_;
    /**
     * <code>double bp4 = 8;</code>
     */
    @Override
    public double getBp4() {
        return bp4_;
    }
    /**
     * <code>double bp4 = 8;</code>
     */
    private void setBp4(double value) {

        bp4_ = value;
    }
    /**
     * <code>double bp4 = 8;</code>
     */
    private void clearBp4() {

        bp4_ = 0D;
    }

    public static final int BP5_FIELD_NUMBER = 9;
    private double bp5_;
    /**
     * <code>double bp5 = 9;</code>
     */
    @Override
    public double getBp5() {
        return bp5_;
    }
    /**
     * <code>double bp5 = 9;</code>
     */
    private void setBp5(double value) {

        bp5_ = value;
    }
    /**
     * <code>double bp5 = 9;</code>
     */
    private void clearBp5() {

        bp5_ = 0D;
    }

    public static final int BP6_FIELD_NUMBER = 10;
    private double bp6_;
    /**
     * <code>double bp6 = 10;</code>
     */
    @Override
    public double getBp6() {
        return bp6_;
    }
    /**
     * <code>double bp6 = 10;</code>
     */
    private void setBp6(double value) {

        bp6_ = value;
    }
    /**
     * <code>double bp6 = 10;</code>
     */
    private void clearBp6() {

        bp6_ = 0D;
    }

    public static final int BP7_FIELD_NUMBER = 11;
    private double bp7_;
    /**
     * <code>double bp7 = 11;</code>
     */
    @Override
    public double getBp7() {
        return bp7_;
    }
    /**
     * <code>double bp7 = 11;</code>
     */
    private void setBp7(double value) {

        bp7_ = value;
    }
    /**
     * <code>double bp7 = 11;</code>
     */
    private void clearBp7() {

        bp7_ = 0D;
    }

    public static final int BP8_FIELD_NUMBER = 12;
    private double bp8_;
    /**
     * <code>double bp8 = 12;</code>
     */
    @Override
    public double getBp8() {
        return bp8_;
    }
    /**
     * <code>double bp8 = 12;</code>
     */
    private void setBp8(double value) {

        bp8_ = value;
    }
    /**
     * <code>double bp8 = 12;</code>
     */
    private void clearBp8() {

        bp8_ = 0D;
    }

    public static final int BP9_FIELD_NUMBER = 13;
    private double bp9_;
    /**
     * <code>double bp9 = 13;</code>
     */
    @Override
    public double getBp9() {
        return bp9_;
    }
    /**
     * <code>double bp9 = 13;</code>
     */
    private void setBp9(double value) {

        bp9_ = value;
    }
    /**
     * <code>double bp9 = 13;</code>
     */
    private void clearBp9() {

        bp9_ = 0D;
    }

    public static final int BP10_FIELD_NUMBER = 14;
    private double bp10_;
    /**
     * <code>double bp10 = 14;</code>
     */
    @Override
    public double getBp10() {
        return bp10_;
    }
    /**
     * <code>double bp10 = 14;</code>
     */
    private void setBp10(double value) {

        bp10_ = value;
    }
    /**
     * <code>double bp10 = 14;</code>
     */
    private void clearBp10() {

        bp10_ = 0D;
    }

    public static final int BS1_FIELD_NUMBER = 15;
    private int bs1_;
    /**
     * <pre>
     *买1量
     * </pre>
     *
     * <code>int32 bs1 = 15;</code>
     */
    @Override
    public int getBs1() {
        return bs1_;
    }
    /**
     * <pre>
     *买1量
     * </pre>
     *
     * <code>int32 bs1 = 15;</code>
     */
    private void setBs1(int value) {

        bs1_ = value;
    }
    /**
     * <pre>
     *买1量
     * </pre>
     *
     * <code>int32 bs1 = 15;</code>
     */
    private void clearBs1() {

        bs1_ = 0;
    }

    public static final int BS2_FIELD_NUMBER = 16;
    private int bs2_;
    /**
     * <code>int32 bs2 = 16;</code>
     */
    @Override
    public int getBs2() {
        return bs2_;
    }
    /**
     * <code>int32 bs2 = 16;</code>
     */
    private void setBs2(int value) {

        bs2_ = value;
    }
    /**
     * <code>int32 bs2 = 16;</code>
     */
    private void clearBs2() {

        bs2_ = 0;
    }

    public static final int BS3_FIELD_NUMBER = 17;
    private int bs3_;
    /**
     * <code>int32 bs3 = 17;</code>
     */
    @Override
    public int getBs3() {
        return bs3_;
    }
    /**
     * <code>int32 bs3 = 17;</code>
     */
    private void setBs3(int value) {

        bs3_ = value;
    }
    /**
     * <code>int32 bs3 = 17;</code>
     */
    private void clearBs3() {

        bs3_ = 0;
    }

    public static final int BS4_FIELD_NUMBER = 18;
    private int bs4_;
    /**
     * <code>int32 bs4 = 18;</code>
     */
    @Override
    public int getBs4() {
        return bs4_;
    }
    /**
     * <code>int32 bs4 = 18;</code>
     */
    private void setBs4(int value) {

        bs4_ = value;
    }
    /**
     * <code>int32 bs4 = 18;</code>
     */
    private void clearBs4() {

        bs4_ = 0;
    }

    public static final int BS5_FIELD_NUMBER = 19;
    private int bs5_;
    /**
     * <code>int32 bs5 = 19;</code>
     */
    @Override
    public int getBs5() {
        return bs5_;
    }
    /**
     * <code>int32 bs5 = 19;</code>
     */
    private void setBs5(int value) {

        bs5_ = value;
    }
    /**
     * <code>int32 bs5 = 19;</code>
     */
    private void clearBs5() {

        bs5_ = 0;
    }

    public static final int BS6_FIELD_NUMBER = 20;
    private int bs6_;
    /**
     * <code>int32 bs6 = 20;</code>
     */
    @Override
    public int getBs6() {
        return bs6_;
    }
    /**
     * <code>int32 bs6 = 20;</code>
     */
    private void setBs6(int value) {

        bs6_ = value;
    }
    /**
     * <code>int32 bs6 = 20;</code>
     */
    private void clearBs6() {

        bs6_ = 0;
    }

    public static final int BS7_FIELD_NUMBER = 21;
    private int bs7_;
    /**
     * <code>int32 bs7 = 21;</code>
     */
    @Override
    public int getBs7() {
        return bs7_;
    }
    /**
     * <code>int32 bs7 = 21;</code>
     */
    private void setBs7(int value) {

        bs7_ = value;
    }
    /**
     * <code>int32 bs7 = 21;</code>
     */
    private void clearBs7() {

        bs7_ = 0;
    }

    public static final int BS8_FIELD_NUMBER = 22;
    private int bs8_;
    /**
     * <code>int32 bs8 = 22;</code>
     */
    @Override
    public int getBs8() {
        return bs8_;
    }
    /**
     * <code>int32 bs8 = 22;</code>
     */
    private void setBs8(int value) {

        bs8_ = value;
    }
    /**
     * <code>int32 bs8 = 22;</code>
     */
    private void clearBs8() {

        bs8_ = 0;
    }

    public static final int BS9_FIELD_NUMBER = 23;
    private int bs9_;
    /**
     * <code>int32 bs9 = 23;</code>
     */
    @Override
    public int getBs9() {
        return bs9_;
    }
    /**
     * <code>int32 bs9 = 23;</code>
     */
    private void setBs9(int value) {

        bs9_ = value;
    }
    /**
     * <code>int32 bs9 = 23;</code>
     */
    private void clearBs9() {

        bs9_ = 0;
    }

    public static final int BS10_FIELD_NUMBER = 24;
    private int bs10_;
    /**
     * <pre>
     *买10量
     * </pre>
     *
     * <code>int32 bs10 = 24;</code>
     */
    @Override
    public int getBs10() {
        return bs10_;
    }
    /**
     * <pre>
     *买10量
     * </pre>
     *
     * <code>int32 bs10 = 24;</code>
     */
    private void setBs10(int value) {

        bs10_ = value;
    }
    /**
     * <pre>
     *买10量
     * </pre>
     *
     * <code>int32 bs10 = 24;</code>
     */
    private void clearBs10() {

        bs10_ = 0;
    }

    public static final int AP1_FIELD_NUMBER = 25;
    private double ap1_;
    /**
     * <pre>
     *卖1价
     * </pre>
     *
     * <code>double ap1 = 25;</code>
     */
    @Override
    public double getAp1() {
        return ap1_;
    }
    /**
     * <pre>
     *卖1价
     * </pre>
     *
     * <code>double ap1 = 25;</code>
     */
    private void setAp1(double value) {

        ap1_ = value;
    }
    /**
     * <pre>
     *卖1价
     * </pre>
     *
     * <code>double ap1 = 25;</code>
     */
    private void clearAp1() {

        ap1_ = 0D;
    }

    public static final int AP2_FIELD_NUMBER = 26;
    private double ap2_;
    /**
     * <code>double ap2 = 26;</code>
     */
    @Override
    public double getAp2() {
        return ap2_;
    }
    /**
     * <code>double ap2 = 26;</code>
     */
    private void setAp2(double value) {

        ap2_ = value;
    }
    /**
     * <code>double ap2 = 26;</code>
     */
    private void clearAp2() {

        ap2_ = 0D;
    }

    public static final int AP3_FIELD_NUMBER = 27;
    private double ap3_;
    /**
     * <code>double ap3 = 27;</code>
     */
    @Override
    public double getAp3() {
        return ap3_;
    }
    /**
     * <code>double ap3 = 27;</code>
     */
    private void setAp3(double value) {

        ap3_ = value;
    }
    /**
     * <code>double ap3 = 27;</code>
     */
    private void clearAp3() {

        ap3_ = 0D;
    }

    public static final int AP4_FIELD_NUMBER = 28;
    private double ap4_;
    /**
     * <code>double ap4 = 28;</code>
     */
    @Override
    public double getAp4() {
        return ap4_;
    }
    /**
     * <code>double ap4 = 28;</code>
     */
    private void setAp4(double value) {

        ap4_ = value;
    }
    /**
     * <code>double ap4 = 28;</code>
     */
    private void clearAp4() {

        ap4_ = 0D;
    }

    public static final int AP5_FIELD_NUMBER = 29;
    private double ap5_;
    /**
     * <code>double ap5 = 29;</code>
     */
    @Override
    public double getAp5() {
        return ap5_;
    }
    /**
     * <code>double ap5 = 29;</code>
     */
    private void setAp5(double value) {

        ap5_ = value;
    }
    /**
     * <code>double ap5 = 29;</code>
     */
    private void clearAp5() {

        ap5_ = 0D;
    }

    public static final int AP6_FIELD_NUMBER = 30;
    private double ap6_;
    /**
     * <code>double ap6 = 30;</code>
     */
    @Override
    public double getAp6() {
        return ap6_;
    }
    /**
     * <code>double ap6 = 30;</code>
     */
    private void setAp6(double value) {

        ap6_ = value;
    }
    /**
     * <code>double ap6 = 30;</code>
     */
    private void clearAp6() {

        ap6_ = 0D;
    }

    public static final int AP7_FIELD_NUMBER = 31;
    private double ap7_;
    /**
     * <code>double ap7 = 31;</code>
     */
    @Override
    public double getAp7() {
        return ap7_;
    }
    /**
     * <code>double ap7 = 31;</code>
     */
    private void setAp7(double value) {

        ap7_ = value;
    }
    /**
     * <code>double ap7 = 31;</code>
     */
    private void clearAp7() {

        ap7_ = 0D;
    }

    public static final int AP8_FIELD_NUMBER = 32;
    private double ap8_;
    /**
     * <code>double ap8 = 32;</code>
     */
    @Override
    public double getAp8() {
        return ap8_;
    }
    /**
     * <code>double ap8 = 32;</code>
     */
    private void setAp8(double value) {

        ap8_ = value;
    }
    /**
     * <code>double ap8 = 32;</code>
     */
    private void clearAp8() {

        ap8_ = 0D;
    }

    public static final int AP9_FIELD_NUMBER = 33;
    private double ap9_;
    /**
     * <code>double ap9 = 33;</code>
     */
    @Override
    public double getAp9() {
        return ap9_;
    }
    /**
     * <code>double ap9 = 33;</code>
     */
    private void setAp9(double value) {

        ap9_ = value;
    }
    /**
     * <code>double ap9 = 33;</code>
     */
    private void clearAp9() {

        ap9_ = 0D;
    }

    public static final int AP10_FIELD_NUMBER = 34;
    private double ap10_;
    /**
     * <pre>
     *卖10价
     * </pre>
     *
     * <code>double ap10 = 34;</code>
     */
    @Override
    public double getAp10() {
        return ap10_;
    }
    /**
     * <pre>
     *卖10价
     * </pre>
     *
     * <code>double ap10 = 34;</code>
     */
    private void setAp10(double value) {

        ap10_ = value;
    }
    /**
     * <pre>
     *卖10价
     * </pre>
     *
     * <code>double ap10 = 34;</code>
     */
    private void clearAp10() {

        ap10_ = 0D;
    }

    public static final int AS1_FIELD_NUMBER = 35;
    private int as1_;
    /**
     * <pre>
     *卖1量
     * </pre>
     *
     * <code>int32 as1 = 35;</code>
     */
    @Override
    public int getAs1() {
        return as1_;
    }
    /**
     * <pre>
     *卖1量
     * </pre>
     *
     * <code>int32 as1 = 35;</code>
     */
    private void setAs1(int value) {

        as1_ = value;
    }
    /**
     * <pre>
     *卖1量
     * </pre>
     *
     * <code>int32 as1 = 35;</code>
     */
    private void clearAs1() {

        as1_ = 0;
    }

    public static final int AS2_FIELD_NUMBER = 36;
    private int as2_;
    /**
     * <code>int32 as2 = 36;</code>
     */
    @Override
    public int getAs2() {
        return as2_;
    }
    /**
     * <code>int32 as2 = 36;</code>
     */
    private void setAs2(int value) {

        as2_ = value;
    }
    /**
     * <code>int32 as2 = 36;</code>
     */
    private void clearAs2() {

        as2_ = 0;
    }

    public static final int AS3_FIELD_NUMBER = 37;
    private int as3_;
    /**
     * <code>int32 as3 = 37;</code>
     */
    @Override
    public int getAs3() {
        return as3_;
    }
    /**
     * <code>int32 as3 = 37;</code>
     */
    private void setAs3(int value) {

        as3_ = value;
    }
    /**
     * <code>int32 as3 = 37;</code>
     */
    private void clearAs3() {

        as3_ = 0;
    }

    public static final int AS4_FIELD_NUMBER = 38;
    private int as4_;
    /**
     * <code>int32 as4 = 38;</code>
     */
    @Override
    public int getAs4() {
        return as4_;
    }
    /**
     * <code>int32 as4 = 38;</code>
     */
    private void setAs4(int value) {

        as4_ = value;
    }
    /**
     * <code>int32 as4 = 38;</code>
     */
    private void clearAs4() {

        as4_ = 0;
    }

    public static final int AS5_FIELD_NUMBER = 39;
    private int as5_;
    /**
     * <code>int32 as5 = 39;</code>
     */
    @Override
    public int getAs5() {
        return as5_;
    }
    /**
     * <code>int32 as5 = 39;</code>
     */
    private void setAs5(int value) {

        as5_ = value;
    }
    /**
     * <code>int32 as5 = 39;</code>
     */
    private void clearAs5() {

        as5_ = 0;
    }

    public static final int AS6_FIELD_NUMBER = 40;
    private int as6_;
    /**
     * <code>int32 as6 = 40;</code>
     */
    @Override
    public int getAs6() {
        return as6_;
    }
    /**
     * <code>int32 as6 = 40;</code>
     */
    private void setAs6(int value) {

        as6_ = value;
    }
    /**
     * <code>int32 as6 = 40;</code>
     */
    private void clearAs6() {

        as6_ = 0;
    }

    public static final int AS7_FIELD_NUMBER = 41;
    private int as7_;
    /**
     * <code>int32 as7 = 41;</code>
     */
    @Override
    public int getAs7() {
        return as7_;
    }
    /**
     * <code>int32 as7 = 41;</code>
     */
    private void setAs7(int value) {

        as7_ = value;
    }
    /**
     * <code>int32 as7 = 41;</code>
     */
    private void clearAs7() {

        as7_ = 0;
    }

    public static final int AS8_FIELD_NUMBER = 42;
    private int as8_;
    /**
     * <code>int32 as8 = 42;</code>
     */
    @Override
    public int getAs8() {
        return as8_;
    }
    /**
     * <code>int32 as8 = 42;</code>
     */
    private void setAs8(int value) {

        as8_ = value;
    }
    /**
     * <code>int32 as8 = 42;</code>
     */
    private void clearAs8() {

        as8_ = 0;
    }

    public static final int AS9_FIELD_NUMBER = 43;
    private int as9_;
    /**
     * <code>int32 as9 = 43;</code>
     */
    @Override
    public int getAs9() {
        return as9_;
    }
    /**
     * <code>int32 as9 = 43;</code>
     */
    private void setAs9(int value) {

        as9_ = value;
    }
    /**
     * <code>int32 as9 = 43;</code>
     */
    private void clearAs9() {

        as9_ = 0;
    }

    public static final int AS10_FIELD_NUMBER = 44;
    private int as10_;
    /**
     * <pre>
     *卖10量
     * </pre>
     *
     * <code>int32 as10 = 44;</code>
     */
    @Override
    public int getAs10() {
        return as10_;
    }
    /**
     * <pre>
     *卖10量
     * </pre>
     *
     * <code>int32 as10 = 44;</code>
     */
    private void setAs10(int value) {

        as10_ = value;
    }
    /**
     * <pre>
     *卖10量
     * </pre>
     *
     * <code>int32 as10 = 44;</code>
     */
    private void clearAs10() {

        as10_ = 0;
    }

    public static final int LP_FIELD_NUMBER = 45;
    private double lp_;
    /**
     * <pre>
     *最新价
     * </pre>
     *
     * <code>double lp = 45;</code>
     */
    @Override
    public double getLp() {
        return lp_;
    }
    /**
     * <pre>
     *最新价
     * </pre>
     *
     * <code>double lp = 45;</code>
     */
    private void setLp(double value) {

        lp_ = value;
    }
    /**
     * <pre>
     *最新价
     * </pre>
     *
     * <code>double lp = 45;</code>
     */
    private void clearLp() {

        lp_ = 0D;
    }

    public static final int LS_FIELD_NUMBER = 46;
    private int ls_;
    /**
     * <pre>
     *最新量
     * </pre>
     *
     * <code>int32 ls = 46;</code>
     */
    @Override
    public int getLs() {
        return ls_;
    }
    /**
     * <pre>
     *最新量
     * </pre>
     *
     * <code>int32 ls = 46;</code>
     */
    private void setLs(int value) {

        ls_ = value;
    }
    /**
     * <pre>
     *最新量
     * </pre>
     *
     * <code>int32 ls = 46;</code>
     */
    private void clearLs() {

        ls_ = 0;
    }

    public static final int OP_FIELD_NUMBER = 47;
    private double op_;
    /**
     * <pre>
     *开盘价
     * </pre>
     *
     * <code>double op = 47;</code>
     */
    @Override
    public double getOp() {
        return op_;
    }
    /**
     * <pre>
     *开盘价
     * </pre>
     *
     * <code>double op = 47;</code>
     */
    private void setOp(double value) {

        op_ = value;
    }
    /**
     * <pre>
     *开盘价
     * </pre>
     *
     * <code>double op = 47;</code>
     */
    private void clearOp() {

        op_ = 0D;
    }

    public static final int CLP_FIELD_NUMBER = 48;
    private double clp_;
    /**
     * <pre>
     *收盘价
     * </pre>
     *
     * <code>double clp = 48;</code>
     */
    @Override
    public double getClp() {
        return clp_;
    }
    /**
     * <pre>
     *收盘价
     * </pre>
     *
     * <code>double clp = 48;</code>
     */
    private void setClp(double value) {

        clp_ = value;
    }
    /**
     * <pre>
     *收盘价
     * </pre>
     *
     * <code>double clp = 48;</code>
     */
    private void clearClp() {

        clp_ = 0D;
    }

    public static final int SLP_FIELD_NUMBER = 49;
    private double slp_;
    /**
     * <pre>
     *结算价
     * </pre>
     *
     * <code>double slp = 49;</code>
     */
    @Override
    public double getSlp() {
        return slp_;
    }
    /**
     * <pre>
     *结算价
     * </pre>
     *
     * <code>double slp = 49;</code>
     */
    private void setSlp(double value) {

        slp_ = value;
    }
    /**
     * <pre>
     *结算价
     * </pre>
     *
     * <code>double slp = 49;</code>
     */
    private void clearSlp() {

        slp_ = 0D;
    }

    public static final int PCLP_FIELD_NUMBER = 50;
    private double pclp_;
    /**
     * <pre>
     *前收盘(昨收)
     * </pre>
     *
     * <code>double pclp = 50;</code>
     */
    @Override
    public double getPclp() {
        return pclp_;
    }
    /**
     * <pre>
     *前收盘(昨收)
     * </pre>
     *
     * <code>double pclp = 50;</code>
     */
    private void setPclp(double value) {

        pclp_ = value;
    }
    /**
     * <pre>
     *前收盘(昨收)
     * </pre>
     *
     * <code>double pclp = 50;</code>
     */
    private void clearPclp() {

        pclp_ = 0D;
    }

    public static final int PSLP_FIELD_NUMBER = 51;
    private double pslp_;
    /**
     * <pre>
     *前结算价
     * </pre>
     *
     * <code>double pslp = 51;</code>
     */
    @Override
    public double getPslp() {
        return pslp_;
    }
    /**
     * <pre>
     *前结算价
     * </pre>
     *
     * <code>double pslp = 51;</code>
     */
    private void setPslp(double value) {

        pslp_ = value;
    }
    /**
     * <pre>
     *前结算价
     * </pre>
     *
     * <code>double pslp = 51;</code>
     */
    private void clearPslp() {

        pslp_ = 0D;
    }

    public static final int TS_FIELD_NUMBER = 52;
    private int ts_;
    /**
     * <pre>
     *成交数（数量）
     * </pre>
     *
     * <code>int32 ts = 52;</code>
     */
    @Override
    public int getTs() {
        return ts_;
    }
    /**
     * <pre>
     *成交数（数量）
     * </pre>
     *
     * <code>int32 ts = 52;</code>
     */
    private void setTs(int value) {

        ts_ = value;
    }
    /**
     * <pre>
     *成交数（数量）
     * </pre>
     *
     * <code>int32 ts = 52;</code>
     */
    private void clearTs() {

        ts_ = 0;
    }

    public static final int TCT_FIELD_NUMBER = 53;
    private double tct_;
    /**
     * <pre>
     *成交均价
     * </pre>
     *
     * <code>double tct = 53;</code>
     */
    @Override
    public double getTct() {
        return tct_;
    }
    /**
     * <pre>
     *成交均价
     * </pre>
     *
     * <code>double tct = 53;</code>
     */
    private void setTct(double value) {

        tct_ = value;
    }
    /**
     * <pre>
     *成交均价
     * </pre>
     *
     * <code>double tct = 53;</code>
     */
    private void clearTct() {

        tct_ = 0D;
    }

    public static final int TR_FIELD_NUMBER = 54;
    private int tr_;
    /**
     * <pre>
     *总报单笔数 酌定
     * </pre>
     *
     * <code>int32 tr = 54;</code>
     */
    @Override
    public int getTr() {
        return tr_;
    }
    /**
     * <pre>
     *总报单笔数 酌定
     * </pre>
     *
     * <code>int32 tr = 54;</code>
     */
    private void setTr(int value) {

        tr_ = value;
    }
    /**
     * <pre>
     *总报单笔数 酌定
     * </pre>
     *
     * <code>int32 tr = 54;</code>
     */
    private void clearTr() {

        tr_ = 0;
    }

    public static final int PTR_FIELD_NUMBER = 55;
    private int ptr_;
    /**
     * <pre>
     *前总报单笔数 酌定
     * </pre>
     *
     * <code>int32 ptr = 55;</code>
     */
    @Override
    public int getPtr() {
        return ptr_;
    }
    /**
     * <pre>
     *前总报单笔数 酌定
     * </pre>
     *
     * <code>int32 ptr = 55;</code>
     */
    private void setPtr(int value) {

        ptr_ = value;
    }
    /**
     * <pre>
     *前总报单笔数 酌定
     * </pre>
     *
     * <code>int32 ptr = 55;</code>
     */
    private void clearPtr() {

        ptr_ = 0;
    }

    public static final int AVP_FIELD_NUMBER = 56;
    private double avp_;
    /**
     * <pre>
     * 24小时均价
     * </pre>
     *
     * <code>double avp = 56;</code>
     */
    @Override
    public double getAvp() {
        return avp_;
    }
    /**
     * <pre>
     * 24小时均价
     * </pre>
     *
     * <code>double avp = 56;</code>
     */
    private void setAvp(double value) {

        avp_ = value;
    }
    /**
     * <pre>
     * 24小时均价
     * </pre>
     *
     * <code>double avp = 56;</code>
     */
    private void clearAvp() {

        avp_ = 0D;
    }

    public static final int SW_FIELD_NUMBER = 57;
    private double sw_;
    /**
     * <code>double sw = 57;</code>
     */
    @Override
    public double getSw() {
        return sw_;
    }
    /**
     * <code>double sw = 57;</code>
     */
    private void setSw(double value) {

        sw_ = value;
    }
    /**
     * <code>double sw = 57;</code>
     */
    private void clearSw() {

        sw_ = 0D;
    }

    public static final int CRT_FIELD_NUMBER = 58;
    private double crt_;
    /**
     * <pre>
     * 涨跌
     * </pre>
     *
     * <code>double crt = 58;</code>
     */
    @Override
    public double getCrt() {
        return crt_;
    }
    /**
     * <pre>
     * 涨跌
     * </pre>
     *
     * <code>double crt = 58;</code>
     */
    private void setCrt(double value) {

        crt_ = value;
    }
    /**
     * <pre>
     * 涨跌
     * </pre>
     *
     * <code>double crt = 58;</code>
     */
    private void clearCrt() {

        crt_ = 0D;
    }

    public static final int CVL_FIELD_NUMBER = 59;
    private double cvl_;
    /**
     * <pre>
     *仓差
     * </pre>
     *
     * <code>double cvl = 59;</code>
     */
    @Override
    public double getCvl() {
        return cvl_;
    }
    /**
     * <pre>
     *仓差
     * </pre>
     *
     * <code>double cvl = 59;</code>
     */
    private void setCvl(double value) {

        cvl_ = value;
    }
    /**
     * <pre>
     *仓差
     * </pre>
     *
     * <code>double cvl = 59;</code>
     */
    private void clearCvl() {

        cvl_ = 0D;
    }

    public static final int LUP_FIELD_NUMBER = 60;
    private double lup_;
    /**
     * <pre>
     *涨停板
     * </pre>
     *
     * <code>double lup = 60;</code>
     */
    @Override
    public double getLup() {
        return lup_;
    }
    /**
     * <pre>
     *涨停板
     * </pre>
     *
     * <code>double lup = 60;</code>
     */
    private void setLup(double value) {

        lup_ = value;
    }
    /**
     * <pre>
     *涨停板
     * </pre>
     *
     * <code>double lup = 60;</code>
     */
    private void clearLup() {

        lup_ = 0D;
    }

    public static final int LDP_FIELD_NUMBER = 61;
    private double ldp_;
    /**
     * <pre>
     *跌停板
     * </pre>
     *
     * <code>double ldp = 61;</code>
     */
    @Override
    public double getLdp() {
        return ldp_;
    }
    /**
     * <pre>
     *跌停板
     * </pre>
     *
     * <code>double ldp = 61;</code>
     */
    private void setLdp(double value) {

        ldp_ = value;
    }
    /**
     * <pre>
     *跌停板
     * </pre>
     *
     * <code>double ldp = 61;</code>
     */
    private void clearLdp() {

        ldp_ = 0D;
    }

    public static final int HP_FIELD_NUMBER = 62;
    private double hp_;
    /**
     * <pre>
     * 最高价
     * </pre>
     *
     * <code>double hp = 62;</code>
     */
    @Override
    public double getHp() {
        return hp_;
    }
    /**
     * <pre>
     * 最高价
     * </pre>
     *
     * <code>double hp = 62;</code>
     */
    private void setHp(double value) {

        hp_ = value;
    }
    /**
     * <pre>
     * 最高价
     * </pre>
     *
     * <code>double hp = 62;</code>
     */
    private void clearHp() {

        hp_ = 0D;
    }

    public static final int LOP_FIELD_NUMBER = 63;
    private double lop_;
    /**
     * <pre>
     * 最低价
     * </pre>
     *
     * <code>double lop = 63;</code>
     */
    @Override
    public double getLop() {
        return lop_;
    }
    /**
     * <pre>
     * 最低价
     * </pre>
     *
     * <code>double lop = 63;</code>
     */
    private void setLop(double value) {

        lop_ = value;
    }
    /**
     * <pre>
     * 最低价
     * </pre>
     *
     * <code>double lop = 63;</code>
     */
    private void clearLop() {

        lop_ = 0D;
    }

    public static final int TIME_FIELD_NUMBER = 64;
    private java.lang.String time_;
    /**
     * <pre>
     * 时间(davteTime格式)
     * </pre>
     *
     * <code>string time = 64;</code>
     */
    @Override
    public java.lang.String getTime() {
        return time_;
    }
    /**
     * <pre>
     * 时间(davteTime格式)
     * </pre>
     *
     * <code>string time = 64;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getTimeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(time_);
    }
    /**
     * <pre>
     * 时间(davteTime格式)
     * </pre>
     *
     * <code>string time = 64;</code>
     */
    private void setTime(
            java.lang.String value) {
        value.getClass();
        time_ = value;
    }
    /**
     * <pre>
     * 时间(davteTime格式)
     * </pre>
     *
     * <code>string time = 64;</code>
     */
    private void clearTime() {

        time_ = getDefaultInstance().getTime();
    }
    /**
     * <pre>
     * 时间(davteTime格式)
     * </pre>
     *
     * <code>string time = 64;</code>
     */
    private void setTimeBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        time_ = value.toStringUtf8();
    }

    public static final int PY_FIELD_NUMBER = 65;
    private int py_;
    /**
     * <pre>
     * 枚举值，0出价，1成交
     * </pre>
     *
     * <code>int32 py = 65;</code>
     */
    @Override
    public int getPy() {
        return py_;
    }
    /**
     * <pre>
     * 枚举值，0出价，1成交
     * </pre>
     *
     * <code>int32 py = 65;</code>
     */
    private void setPy(int value) {

        py_ = value;
    }
    /**
     * <pre>
     * 枚举值，0出价，1成交
     * </pre>
     *
     * <code>int32 py = 65;</code>
     */
    private void clearPy() {

        py_ = 0;
    }

    public static final int FT_FIELD_NUMBER = 66;
    private int ft_;
    /**
     * <pre>
     * 枚举值，1正常，2熔断，3拍卖，4复盘,5其他 ，10早盘集合竞价，11开盘集合竞价，12收盘集合竞价
     * </pre>
     *
     * <code>int32 ft = 66;</code>
     */
    @Override
    public int getFt() {
        return ft_;
    }
    /**
     * <pre>
     * 枚举值，1正常，2熔断，3拍卖，4复盘,5其他 ，10早盘集合竞价，11开盘集合竞价，12收盘集合竞价
     * </pre>
     *
     * <code>int32 ft = 66;</code>
     */
    private void setFt(int value) {

        ft_ = value;
    }
    /**
     * <pre>
     * 枚举值，1正常，2熔断，3拍卖，4复盘,5其他 ，10早盘集合竞价，11开盘集合竞价，12收盘集合竞价
     * </pre>
     *
     * <code>int32 ft = 66;</code>
     */
    private void clearFt() {

        ft_ = 0;
    }

    public static final int MK_FIELD_NUMBER = 67;

    private EveryMarketQuoteMsg mk_;

    @Override
    public boolean hasMk() {
        return ((bitField0_ & 1) != 0);
    }

    @Override
    public EveryMarketQuoteMsg getMk() {
        return mk_ == null ? EveryMarketQuoteMsg.getDefaultInstance() : mk_;
    }

    /**
     * <code>EveryMarketQuoteMsg mk = 67;</code>
     */
    private void setMk(EveryMarketQuoteMsg value) {
        value.getClass();
        mk_ = value;
        bitField0_ |= 1;
    }

    /**
     * <code>EveryMarketQuoteMsg mk = 67;</code>
     */
    private void mergeMk(EveryMarketQuoteMsg value) {
        value.getClass();
        if (mk_ != null &&
                mk_ != EveryMarketQuoteMsg.getDefaultInstance()) {
            mk_ =
                    EveryMarketQuoteMsg.newBuilder(mk_).mergeFrom(value)
                            .buildPartial();
        } else {
            mk_ = value;
        }
        bitField0_ |= 1;
    }

    /**
     * <code>EveryMarketQuoteMsg mk = 67;</code>
     */
    private void clearMk() {
        mk_ = null;
        bitField0_ = (bitField0_ & ~1);
    }


    public static OuterMarketQuoteMsg parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OuterMarketQuoteMsg parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OuterMarketQuoteMsg parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OuterMarketQuoteMsg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OuterMarketQuoteMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static OuterMarketQuoteMsg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OuterMarketQuoteMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OuterMarketQuoteMsg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OuterMarketQuoteMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static OuterMarketQuoteMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OuterMarketQuoteMsg parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OuterMarketQuoteMsg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OuterMarketQuoteMsg prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     *
     * 市场信息，这里应该反馈的市场的行情信息，不应该有用户信息
     *
     *
     * Protobuf type {@code OuterMarketQuoteMsg}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    OuterMarketQuoteMsg, Builder> implements
            OuterMarketQuoteMsgOrBuilder {
        // Construct using OuterMarketQuoteMsg.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *代码
         * </pre>
         *
         * <code>string cd = 1;</code>
         */
        @Override
        public java.lang.String getCd() {
            return instance.getCd();
        }
        /**
         * <pre>
         *代码
         * </pre>
         *
         * <code>string cd = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCdBytes() {
            return instance.getCdBytes();
        }
        /**
         * <pre>
         *代码
         * </pre>
         *
         * <code>string cd = 1;</code>
         */
        public Builder setCd(
                java.lang.String value) {
            copyOnWrite();
            instance.setCd(value);
            return this;
        }
        /**
         * <pre>
         *代码
         * </pre>
         *
         * <code>string cd = 1;</code>
         */
        public Builder clearCd() {
            copyOnWrite();
            instance.clearCd();
            return this;
        }
        /**
         * <pre>
         *代码
         * </pre>
         *
         * <code>string cd = 1;</code>
         */
        public Builder setCdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCdBytes(value);
            return this;
        }

        /**
         * <pre>
         *品种代码
         * </pre>
         *
         * <code>string pd = 2;</code>
         */
        @Override
        public java.lang.String getPd() {
            return instance.getPd();
        }
        /**
         * <pre>
         *品种代码
         * </pre>
         *
         * <code>string pd = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPdBytes() {
            return instance.getPdBytes();
        }
        /**
         * <pre>
         *品种代码
         * </pre>
         *
         * <code>string pd = 2;</code>
         */
        public Builder setPd(
                java.lang.String value) {
            copyOnWrite();
            instance.setPd(value);
            return this;
        }
        /**
         * <pre>
         *品种代码
         * </pre>
         *
         * <code>string pd = 2;</code>
         */
        public Builder clearPd() {
            copyOnWrite();
            instance.clearPd();
            return this;
        }
        /**
         * <pre>
         *品种代码
         * </pre>
         *
         * <code>string pd = 2;</code>
         */
        public Builder setPdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPdBytes(value);
            return this;
        }

        /**
         * <pre>
         *品种名称
         * </pre>
         *
         * <code>string pn = 3;</code>
         */
        @Override
        public java.lang.String getPn() {
            return instance.getPn();
        }
        /**
         * <pre>
         *品种名称
         * </pre>
         *
         * <code>string pn = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPnBytes() {
            return instance.getPnBytes();
        }
        /**
         * <pre>
         *品种名称
         * </pre>
         *
         * <code>string pn = 3;</code>
         */
        public Builder setPn(
                java.lang.String value) {
            copyOnWrite();
            instance.setPn(value);
            return this;
        }
        /**
         * <pre>
         *品种名称
         * </pre>
         *
         * <code>string pn = 3;</code>
         */
        public Builder clearPn() {
            copyOnWrite();
            instance.clearPn();
            return this;
        }
        /**
         * <pre>
         *品种名称
         * </pre>
         *
         * <code>string pn = 3;</code>
         */
        public Builder setPnBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPnBytes(value);
            return this;
        }

        /**
         * <pre>
         * 申报编号（中继订单号）
         * </pre>
         *
         * <code>string ed = 4;</code>
         */
        @Override
        public java.lang.String getEd() {
            return instance.getEd();
        }
        /**
         * <pre>
         * 申报编号（中继订单号）
         * </pre>
         *
         * <code>string ed = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getEdBytes() {
            return instance.getEdBytes();
        }
        /**
         * <pre>
         * 申报编号（中继订单号）
         * </pre>
         *
         * <code>string ed = 4;</code>
         */
        public Builder setEd(
                java.lang.String value) {
            copyOnWrite();
            instance.setEd(value);
            return this;
        }
        /**
         * <pre>
         * 申报编号（中继订单号）
         * </pre>
         *
         * <code>string ed = 4;</code>
         */
        public Builder clearEd() {
            copyOnWrite();
            instance.clearEd();
            return this;
        }
        /**
         * <pre>
         * 申报编号（中继订单号）
         * </pre>
         *
         * <code>string ed = 4;</code>
         */
        public Builder setEdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setEdBytes(value);
            return this;
        }

        /**
         * <pre>
         *买价1
         * </pre>
         *
         * <code>double bp1 = 5;</code>
         */
        @Override
        public double getBp1() {
            return instance.getBp1();
        }
        /**
         * <pre>
         *买价1
         * </pre>
         *
         * <code>double bp1 = 5;</code>
         */
        public Builder setBp1(double value) {
            copyOnWrite();
            instance.setBp1(value);
            return this;
        }
        /**
         * <pre>
         *买价1
         * </pre>
         *
         * <code>double bp1 = 5;</code>
         */
        public Builder clearBp1() {
            copyOnWrite();
            instance.clearBp1();
            return this;
        }

        /**
         * <code>double bp2 = 6;</code>
         */
        @Override
        public double getBp2() {
            return instance.getBp2();
        }
        /**
         * <code>double bp2 = 6;</code>
         */
        public Builder setBp2(double value) {
            copyOnWrite();
            instance.setBp2(value);
            return this;
        }
        /**
         * <code>double bp2 = 6;</code>
         */
        public Builder clearBp2() {
            copyOnWrite();
            instance.clearBp2();
            return this;
        }

        /**
         * <code>double bp3 = 7;</code>
         */
        @Override
        public double getBp3() {
            return instance.getBp3();
        }
        /**
         * <code>double bp3 = 7;</code>
         */
        public Builder setBp3(double value) {
            copyOnWrite();
            instance.setBp3(value);
            return this;
        }
        /**
         * <code>double bp3 = 7;</code>
         */
        public Builder clearBp3() {
            copyOnWrite();
            instance.clearBp3();
            return this;
        }

        /**
         * <code>double bp4 = 8;</code>
         */
        @Override
        public double getBp4() {
            return instance.getBp4();
        }
        /**
         * <code>double bp4 = 8;</code>
         */
        public Builder setBp4(double value) {
            copyOnWrite();
            instance.setBp4(value);
            return this;
        }
        /**
         * <code>double bp4 = 8;</code>
         */
        public Builder clearBp4() {
            copyOnWrite();
            instance.clearBp4();
            return this;
        }

        /**
         * <code>double bp5 = 9;</code>
         */
        @Override
        public double getBp5() {
            return instance.getBp5();
        }
        /**
         * <code>double bp5 = 9;</code>
         */
        public Builder setBp5(double value) {
            copyOnWrite();
            instance.setBp5(value);
            return this;
        }
        /**
         * <code>double bp5 = 9;</code>
         */
        public Builder clearBp5() {
            copyOnWrite();
            instance.clearBp5();
            return this;
        }

        /**
         * <code>double bp6 = 10;</code>
         */
        @Override
        public double getBp6() {
            return instance.getBp6();
        }
        /**
         * <code>double bp6 = 10;</code>
         */
        public Builder setBp6(double value) {
            copyOnWrite();
            instance.setBp6(value);
            return this;
        }
        /**
         * <code>double bp6 = 10;</code>
         */
        public Builder clearBp6() {
            copyOnWrite();
            instance.clearBp6();
            return this;
        }

        /**
         * <code>double bp7 = 11;</code>
         */
        @Override
        public double getBp7() {
            return instance.getBp7();
        }
        /**
         * <code>double bp7 = 11;</code>
         */
        public Builder setBp7(double value) {
            copyOnWrite();
            instance.setBp7(value);
            return this;
        }
        /**
         * <code>double bp7 = 11;</code>
         */
        public Builder clearBp7() {
            copyOnWrite();
            instance.clearBp7();
            return this;
        }

        /**
         * <code>double bp8 = 12;</code>
         */
        @Override
        public double getBp8() {
            return instance.getBp8();
        }
        /**
         * <code>double bp8 = 12;</code>
         */
        public Builder setBp8(double value) {
            copyOnWrite();
            instance.setBp8(value);
            return this;
        }
        /**
         * <code>double bp8 = 12;</code>
         */
        public Builder clearBp8() {
            copyOnWrite();
            instance.clearBp8();
            return this;
        }

        /**
         * <code>double bp9 = 13;</code>
         */
        @Override
        public double getBp9() {
            return instance.getBp9();
        }
        /**
         * <code>double bp9 = 13;</code>
         */
        public Builder setBp9(double value) {
            copyOnWrite();
            instance.setBp9(value);
            return this;
        }
        /**
         * <code>double bp9 = 13;</code>
         */
        public Builder clearBp9() {
            copyOnWrite();
            instance.clearBp9();
            return this;
        }

        /**
         * <code>double bp10 = 14;</code>
         */
        @Override
        public double getBp10() {
            return instance.getBp10();
        }
        /**
         * <code>double bp10 = 14;</code>
         */
        public Builder setBp10(double value) {
            copyOnWrite();
            instance.setBp10(value);
            return this;
        }
        /**
         * <code>double bp10 = 14;</code>
         */
        public Builder clearBp10() {
            copyOnWrite();
            instance.clearBp10();
            return this;
        }

        /**
         * <pre>
         *买1量
         * </pre>
         *
         * <code>int32 bs1 = 15;</code>
         */
        @Override
        public int getBs1() {
            return instance.getBs1();
        }
        /**
         * <pre>
         *买1量
         * </pre>
         *
         * <code>int32 bs1 = 15;</code>
         */
        public Builder setBs1(int value) {
            copyOnWrite();
            instance.setBs1(value);
            return this;
        }
        /**
         * <pre>
         *买1量
         * </pre>
         *
         * <code>int32 bs1 = 15;</code>
         */
        public Builder clearBs1() {
            copyOnWrite();
            instance.clearBs1();
            return this;
        }

        /**
         * <code>int32 bs2 = 16;</code>
         */
        @Override
        public int getBs2() {
            return instance.getBs2();
        }
        /**
         * <code>int32 bs2 = 16;</code>
         */
        public Builder setBs2(int value) {
            copyOnWrite();
            instance.setBs2(value);
            return this;
        }
        /**
         * <code>int32 bs2 = 16;</code>
         */
        public Builder clearBs2() {
            copyOnWrite();
            instance.clearBs2();
            return this;
        }

        /**
         * <code>int32 bs3 = 17;</code>
         */
        @Override
        public int getBs3() {
            return instance.getBs3();
        }
        /**
         * <code>int32 bs3 = 17;</code>
         */
        public Builder setBs3(int value) {
            copyOnWrite();
            instance.setBs3(value);
            return this;
        }
        /**
         * <code>int32 bs3 = 17;</code>
         */
        public Builder clearBs3() {
            copyOnWrite();
            instance.clearBs3();
            return this;
        }

        /**
         * <code>int32 bs4 = 18;</code>
         */
        @Override
        public int getBs4() {
            return instance.getBs4();
        }
        /**
         * <code>int32 bs4 = 18;</code>
         */
        public Builder setBs4(int value) {
            copyOnWrite();
            instance.setBs4(value);
            return this;
        }
        /**
         * <code>int32 bs4 = 18;</code>
         */
        public Builder clearBs4() {
            copyOnWrite();
            instance.clearBs4();
            return this;
        }

        /**
         * <code>int32 bs5 = 19;</code>
         */
        @Override
        public int getBs5() {
            return instance.getBs5();
        }
        /**
         * <code>int32 bs5 = 19;</code>
         */
        public Builder setBs5(int value) {
            copyOnWrite();
            instance.setBs5(value);
            return this;
        }
        /**
         * <code>int32 bs5 = 19;</code>
         */
        public Builder clearBs5() {
            copyOnWrite();
            instance.clearBs5();
            return this;
        }

        /**
         * <code>int32 bs6 = 20;</code>
         */
        @Override
        public int getBs6() {
            return instance.getBs6();
        }
        /**
         * <code>int32 bs6 = 20;</code>
         */
        public Builder setBs6(int value) {
            copyOnWrite();
            instance.setBs6(value);
            return this;
        }
        /**
         * <code>int32 bs6 = 20;</code>
         */
        public Builder clearBs6() {
            copyOnWrite();
            instance.clearBs6();
            return this;
        }

        /**
         * <code>int32 bs7 = 21;</code>
         */
        @Override
        public int getBs7() {
            return instance.getBs7();
        }
        /**
         * <code>int32 bs7 = 21;</code>
         */
        public Builder setBs7(int value) {
            copyOnWrite();
            instance.setBs7(value);
            return this;
        }
        /**
         * <code>int32 bs7 = 21;</code>
         */
        public Builder clearBs7() {
            copyOnWrite();
            instance.clearBs7();
            return this;
        }

        /**
         * <code>int32 bs8 = 22;</code>
         */
        @Override
        public int getBs8() {
            return instance.getBs8();
        }
        /**
         * <code>int32 bs8 = 22;</code>
         */
        public Builder setBs8(int value) {
            copyOnWrite();
            instance.setBs8(value);
            return this;
        }
        /**
         * <code>int32 bs8 = 22;</code>
         */
        public Builder clearBs8() {
            copyOnWrite();
            instance.clearBs8();
            return this;
        }

        /**
         * <code>int32 bs9 = 23;</code>
         */
        @Override
        public int getBs9() {
            return instance.getBs9();
        }
        /**
         * <code>int32 bs9 = 23;</code>
         */
        public Builder setBs9(int value) {
            copyOnWrite();
            instance.setBs9(value);
            return this;
        }
        /**
         * <code>int32 bs9 = 23;</code>
         */
        public Builder clearBs9() {
            copyOnWrite();
            instance.clearBs9();
            return this;
        }

        /**
         * <pre>
         *买10量
         * </pre>
         *
         * <code>int32 bs10 = 24;</code>
         */
        @Override
        public int getBs10() {
            return instance.getBs10();
        }
        /**
         * <pre>
         *买10量
         * </pre>
         *
         * <code>int32 bs10 = 24;</code>
         */
        public Builder setBs10(int value) {
            copyOnWrite();
            instance.setBs10(value);
            return this;
        }
        /**
         * <pre>
         *买10量
         * </pre>
         *
         * <code>int32 bs10 = 24;</code>
         */
        public Builder clearBs10() {
            copyOnWrite();
            instance.clearBs10();
            return this;
        }

        /**
         * <pre>
         *卖1价
         * </pre>
         *
         * <code>double ap1 = 25;</code>
         */
        @Override
        public double getAp1() {
            return instance.getAp1();
        }
        /**
         * <pre>
         *卖1价
         * </pre>
         *
         * <code>double ap1 = 25;</code>
         */
        public Builder setAp1(double value) {
            copyOnWrite();
            instance.setAp1(value);
            return this;
        }
        /**
         * <pre>
         *卖1价
         * </pre>
         *
         * <code>double ap1 = 25;</code>
         */
        public Builder clearAp1() {
            copyOnWrite();
            instance.clearAp1();
            return this;
        }

        /**
         * <code>double ap2 = 26;</code>
         */
        @Override
        public double getAp2() {
            return instance.getAp2();
        }
        /**
         * <code>double ap2 = 26;</code>
         */
        public Builder setAp2(double value) {
            copyOnWrite();
            instance.setAp2(value);
            return this;
        }
        /**
         * <code>double ap2 = 26;</code>
         */
        public Builder clearAp2() {
            copyOnWrite();
            instance.clearAp2();
            return this;
        }

        /**
         * <code>double ap3 = 27;</code>
         */
        @Override
        public double getAp3() {
            return instance.getAp3();
        }
        /**
         * <code>double ap3 = 27;</code>
         */
        public Builder setAp3(double value) {
            copyOnWrite();
            instance.setAp3(value);
            return this;
        }
        /**
         * <code>double ap3 = 27;</code>
         */
        public Builder clearAp3() {
            copyOnWrite();
            instance.clearAp3();
            return this;
        }

        /**
         * <code>double ap4 = 28;</code>
         */
        @Override
        public double getAp4() {
            return instance.getAp4();
        }
        /**
         * <code>double ap4 = 28;</code>
         */
        public Builder setAp4(double value) {
            copyOnWrite();
            instance.setAp4(value);
            return this;
        }
        /**
         * <code>double ap4 = 28;</code>
         */
        public Builder clearAp4() {
            copyOnWrite();
            instance.clearAp4();
            return this;
        }

        /**
         * <code>double ap5 = 29;</code>
         */
        @Override
        public double getAp5() {
            return instance.getAp5();
        }
        /**
         * <code>double ap5 = 29;</code>
         */
        public Builder setAp5(double value) {
            copyOnWrite();
            instance.setAp5(value);
            return this;
        }
        /**
         * <code>double ap5 = 29;</code>
         */
        public Builder clearAp5() {
            copyOnWrite();
            instance.clearAp5();
            return this;
        }

        /**
         * <code>double ap6 = 30;</code>
         */
        @Override
        public double getAp6() {
            return instance.getAp6();
        }
        /**
         * <code>double ap6 = 30;</code>
         */
        public Builder setAp6(double value) {
            copyOnWrite();
            instance.setAp6(value);
            return this;
        }
        /**
         * <code>double ap6 = 30;</code>
         */
        public Builder clearAp6() {
            copyOnWrite();
            instance.clearAp6();
            return this;
        }

        /**
         * <code>double ap7 = 31;</code>
         */
        @Override
        public double getAp7() {
            return instance.getAp7();
        }
        /**
         * <code>double ap7 = 31;</code>
         */
        public Builder setAp7(double value) {
            copyOnWrite();
            instance.setAp7(value);
            return this;
        }
        /**
         * <code>double ap7 = 31;</code>
         */
        public Builder clearAp7() {
            copyOnWrite();
            instance.clearAp7();
            return this;
        }

        /**
         * <code>double ap8 = 32;</code>
         */
        @Override
        public double getAp8() {
            return instance.getAp8();
        }
        /**
         * <code>double ap8 = 32;</code>
         */
        public Builder setAp8(double value) {
            copyOnWrite();
            instance.setAp8(value);
            return this;
        }
        /**
         * <code>double ap8 = 32;</code>
         */
        public Builder clearAp8() {
            copyOnWrite();
            instance.clearAp8();
            return this;
        }

        /**
         * <code>double ap9 = 33;</code>
         */
        @Override
        public double getAp9() {
            return instance.getAp9();
        }
        /**
         * <code>double ap9 = 33;</code>
         */
        public Builder setAp9(double value) {
            copyOnWrite();
            instance.setAp9(value);
            return this;
        }
        /**
         * <code>double ap9 = 33;</code>
         */
        public Builder clearAp9() {
            copyOnWrite();
            instance.clearAp9();
            return this;
        }

        /**
         * <pre>
         *卖10价
         * </pre>
         *
         * <code>double ap10 = 34;</code>
         */
        @Override
        public double getAp10() {
            return instance.getAp10();
        }
        /**
         * <pre>
         *卖10价
         * </pre>
         *
         * <code>double ap10 = 34;</code>
         */
        public Builder setAp10(double value) {
            copyOnWrite();
            instance.setAp10(value);
            return this;
        }
        /**
         * <pre>
         *卖10价
         * </pre>
         *
         * <code>double ap10 = 34;</code>
         */
        public Builder clearAp10() {
            copyOnWrite();
            instance.clearAp10();
            return this;
        }

        /**
         * <pre>
         *卖1量
         * </pre>
         *
         * <code>int32 as1 = 35;</code>
         */
        @Override
        public int getAs1() {
            return instance.getAs1();
        }
        /**
         * <pre>
         *卖1量
         * </pre>
         *
         * <code>int32 as1 = 35;</code>
         */
        public Builder setAs1(int value) {
            copyOnWrite();
            instance.setAs1(value);
            return this;
        }
        /**
         * <pre>
         *卖1量
         * </pre>
         *
         * <code>int32 as1 = 35;</code>
         */
        public Builder clearAs1() {
            copyOnWrite();
            instance.clearAs1();
            return this;
        }

        /**
         * <code>int32 as2 = 36;</code>
         */
        @Override
        public int getAs2() {
            return instance.getAs2();
        }
        /**
         * <code>int32 as2 = 36;</code>
         */
        public Builder setAs2(int value) {
            copyOnWrite();
            instance.setAs2(value);
            return this;
        }
        /**
         * <code>int32 as2 = 36;</code>
         */
        public Builder clearAs2() {
            copyOnWrite();
            instance.clearAs2();
            return this;
        }

        /**
         * <code>int32 as3 = 37;</code>
         */
        @Override
        public int getAs3() {
            return instance.getAs3();
        }
        /**
         * <code>int32 as3 = 37;</code>
         */
        public Builder setAs3(int value) {
            copyOnWrite();
            instance.setAs3(value);
            return this;
        }
        /**
         * <code>int32 as3 = 37;</code>
         */
        public Builder clearAs3() {
            copyOnWrite();
            instance.clearAs3();
            return this;
        }

        /**
         * <code>int32 as4 = 38;</code>
         */
        @Override
        public int getAs4() {
            return instance.getAs4();
        }
        /**
         * <code>int32 as4 = 38;</code>
         */
        public Builder setAs4(int value) {
            copyOnWrite();
            instance.setAs4(value);
            return this;
        }
        /**
         * <code>int32 as4 = 38;</code>
         */
        public Builder clearAs4() {
            copyOnWrite();
            instance.clearAs4();
            return this;
        }

        /**
         * <code>int32 as5 = 39;</code>
         */
        @Override
        public int getAs5() {
            return instance.getAs5();
        }
        /**
         * <code>int32 as5 = 39;</code>
         */
        public Builder setAs5(int value) {
            copyOnWrite();
            instance.setAs5(value);
            return this;
        }
        /**
         * <code>int32 as5 = 39;</code>
         */
        public Builder clearAs5() {
            copyOnWrite();
            instance.clearAs5();
            return this;
        }

        /**
         * <code>int32 as6 = 40;</code>
         */
        @Override
        public int getAs6() {
            return instance.getAs6();
        }
        /**
         * <code>int32 as6 = 40;</code>
         */
        public Builder setAs6(int value) {
            copyOnWrite();
            instance.setAs6(value);
            return this;
        }
        /**
         * <code>int32 as6 = 40;</code>
         */
        public Builder clearAs6() {
            copyOnWrite();
            instance.clearAs6();
            return this;
        }

        /**
         * <code>int32 as7 = 41;</code>
         */
        @Override
        public int getAs7() {
            return instance.getAs7();
        }
        /**
         * <code>int32 as7 = 41;</code>
         */
        public Builder setAs7(int value) {
            copyOnWrite();
            instance.setAs7(value);
            return this;
        }
        /**
         * <code>int32 as7 = 41;</code>
         */
        public Builder clearAs7() {
            copyOnWrite();
            instance.clearAs7();
            return this;
        }

        /**
         * <code>int32 as8 = 42;</code>
         */
        @Override
        public int getAs8() {
            return instance.getAs8();
        }
        /**
         * <code>int32 as8 = 42;</code>
         */
        public Builder setAs8(int value) {
            copyOnWrite();
            instance.setAs8(value);
            return this;
        }
        /**
         * <code>int32 as8 = 42;</code>
         */
        public Builder clearAs8() {
            copyOnWrite();
            instance.clearAs8();
            return this;
        }

        /**
         * <code>int32 as9 = 43;</code>
         */
        @Override
        public int getAs9() {
            return instance.getAs9();
        }
        /**
         * <code>int32 as9 = 43;</code>
         */
        public Builder setAs9(int value) {
            copyOnWrite();
            instance.setAs9(value);
            return this;
        }
        /**
         * <code>int32 as9 = 43;</code>
         */
        public Builder clearAs9() {
            copyOnWrite();
            instance.clearAs9();
            return this;
        }

        /**
         * <pre>
         *卖10量
         * </pre>
         *
         * <code>int32 as10 = 44;</code>
         */
        @Override
        public int getAs10() {
            return instance.getAs10();
        }
        /**
         * <pre>
         *卖10量
         * </pre>
         *
         * <code>int32 as10 = 44;</code>
         */
        public Builder setAs10(int value) {
            copyOnWrite();
            instance.setAs10(value);
            return this;
        }
        /**
         * <pre>
         *卖10量
         * </pre>
         *
         * <code>int32 as10 = 44;</code>
         */
        public Builder clearAs10() {
            copyOnWrite();
            instance.clearAs10();
            return this;
        }

        /**
         * <pre>
         *最新价
         * </pre>
         *
         * <code>double lp = 45;</code>
         */
        @Override
        public double getLp() {
            return instance.getLp();
        }
        /**
         * <pre>
         *最新价
         * </pre>
         *
         * <code>double lp = 45;</code>
         */
        public Builder setLp(double value) {
            copyOnWrite();
            instance.setLp(value);
            return this;
        }
        /**
         * <pre>
         *最新价
         * </pre>
         *
         * <code>double lp = 45;</code>
         */
        public Builder clearLp() {
            copyOnWrite();
            instance.clearLp();
            return this;
        }

        /**
         * <pre>
         *最新量
         * </pre>
         *
         * <code>int32 ls = 46;</code>
         */
        @Override
        public int getLs() {
            return instance.getLs();
        }
        /**
         * <pre>
         *最新量
         * </pre>
         *
         * <code>int32 ls = 46;</code>
         */
        public Builder setLs(int value) {
            copyOnWrite();
            instance.setLs(value);
            return this;
        }
        /**
         * <pre>
         *最新量
         * </pre>
         *
         * <code>int32 ls = 46;</code>
         */
        public Builder clearLs() {
            copyOnWrite();
            instance.clearLs();
            return this;
        }

        /**
         * <pre>
         *开盘价
         * </pre>
         *
         * <code>double op = 47;</code>
         */
        @Override
        public double getOp() {
            return instance.getOp();
        }
        /**
         * <pre>
         *开盘价
         * </pre>
         *
         * <code>double op = 47;</code>
         */
        public Builder setOp(double value) {
            copyOnWrite();
            instance.setOp(value);
            return this;
        }
        /**
         * <pre>
         *开盘价
         * </pre>
         *
         * <code>double op = 47;</code>
         */
        public Builder clearOp() {
            copyOnWrite();
            instance.clearOp();
            return this;
        }

        /**
         * <pre>
         *收盘价
         * </pre>
         *
         * <code>double clp = 48;</code>
         */
        @Override
        public double getClp() {
            return instance.getClp();
        }
        /**
         * <pre>
         *收盘价
         * </pre>
         *
         * <code>double clp = 48;</code>
         */
        public Builder setClp(double value) {
            copyOnWrite();
            instance.setClp(value);
            return this;
        }
        /**
         * <pre>
         *收盘价
         * </pre>
         *
         * <code>double clp = 48;</code>
         */
        public Builder clearClp() {
            copyOnWrite();
            instance.clearClp();
            return this;
        }

        /**
         * <pre>
         *结算价
         * </pre>
         *
         * <code>double slp = 49;</code>
         */
        @Override
        public double getSlp() {
            return instance.getSlp();
        }
        /**
         * <pre>
         *结算价
         * </pre>
         *
         * <code>double slp = 49;</code>
         */
        public Builder setSlp(double value) {
            copyOnWrite();
            instance.setSlp(value);
            return this;
        }
        /**
         * <pre>
         *结算价
         * </pre>
         *
         * <code>double slp = 49;</code>
         */
        public Builder clearSlp() {
            copyOnWrite();
            instance.clearSlp();
            return this;
        }

        /**
         * <pre>
         *前收盘(昨收)
         * </pre>
         *
         * <code>double pclp = 50;</code>
         */
        @Override
        public double getPclp() {
            return instance.getPclp();
        }
        /**
         * <pre>
         *前收盘(昨收)
         * </pre>
         *
         * <code>double pclp = 50;</code>
         */
        public Builder setPclp(double value) {
            copyOnWrite();
            instance.setPclp(value);
            return this;
        }
        /**
         * <pre>
         *前收盘(昨收)
         * </pre>
         *
         * <code>double pclp = 50;</code>
         */
        public Builder clearPclp() {
            copyOnWrite();
            instance.clearPclp();
            return this;
        }

        /**
         * <pre>
         *前结算价
         * </pre>
         *
         * <code>double pslp = 51;</code>
         */
        @Override
        public double getPslp() {
            return instance.getPslp();
        }
        /**
         * <pre>
         *前结算价
         * </pre>
         *
         * <code>double pslp = 51;</code>
         */
        public Builder setPslp(double value) {
            copyOnWrite();
            instance.setPslp(value);
            return this;
        }
        /**
         * <pre>
         *前结算价
         * </pre>
         *
         * <code>double pslp = 51;</code>
         */
        public Builder clearPslp() {
            copyOnWrite();
            instance.clearPslp();
            return this;
        }

        /**
         * <pre>
         *成交数（数量）
         * </pre>
         *
         * <code>int32 ts = 52;</code>
         */
        @Override
        public int getTs() {
            return instance.getTs();
        }
        /**
         * <pre>
         *成交数（数量）
         * </pre>
         *
         * <code>int32 ts = 52;</code>
         */
        public Builder setTs(int value) {
            copyOnWrite();
            instance.setTs(value);
            return this;
        }
        /**
         * <pre>
         *成交数（数量）
         * </pre>
         *
         * <code>int32 ts = 52;</code>
         */
        public Builder clearTs() {
            copyOnWrite();
            instance.clearTs();
            return this;
        }

        /**
         * <pre>
         *成交均价
         * </pre>
         *
         * <code>double tct = 53;</code>
         */
        @Override
        public double getTct() {
            return instance.getTct();
        }
        /**
         * <pre>
         *成交均价
         * </pre>
         *
         * <code>double tct = 53;</code>
         */
        public Builder setTct(double value) {
            copyOnWrite();
            instance.setTct(value);
            return this;
        }
        /**
         * <pre>
         *成交均价
         * </pre>
         *
         * <code>double tct = 53;</code>
         */
        public Builder clearTct() {
            copyOnWrite();
            instance.clearTct();
            return this;
        }

        /**
         * <pre>
         *总报单笔数 酌定
         * </pre>
         *
         * <code>int32 tr = 54;</code>
         */
        @Override
        public int getTr() {
            return instance.getTr();
        }
        /**
         * <pre>
         *总报单笔数 酌定
         * </pre>
         *
         * <code>int32 tr = 54;</code>
         */
        public Builder setTr(int value) {
            copyOnWrite();
            instance.setTr(value);
            return this;
        }
        /**
         * <pre>
         *总报单笔数 酌定
         * </pre>
         *
         * <code>int32 tr = 54;</code>
         */
        public Builder clearTr() {
            copyOnWrite();
            instance.clearTr();
            return this;
        }

        /**
         * <pre>
         *前总报单笔数 酌定
         * </pre>
         *
         * <code>int32 ptr = 55;</code>
         */
        @Override
        public int getPtr() {
            return instance.getPtr();
        }
        /**
         * <pre>
         *前总报单笔数 酌定
         * </pre>
         *
         * <code>int32 ptr = 55;</code>
         */
        public Builder setPtr(int value) {
            copyOnWrite();
            instance.setPtr(value);
            return this;
        }
        /**
         * <pre>
         *前总报单笔数 酌定
         * </pre>
         *
         * <code>int32 ptr = 55;</code>
         */
        public Builder clearPtr() {
            copyOnWrite();
            instance.clearPtr();
            return this;
        }

        /**
         * <pre>
         * 24小时均价
         * </pre>
         *
         * <code>double avp = 56;</code>
         */
        @Override
        public double getAvp() {
            return instance.getAvp();
        }
        /**
         * <pre>
         * 24小时均价
         * </pre>
         *
         * <code>double avp = 56;</code>
         */
        public Builder setAvp(double value) {
            copyOnWrite();
            instance.setAvp(value);
            return this;
        }
        /**
         * <pre>
         * 24小时均价
         * </pre>
         *
         * <code>double avp = 56;</code>
         */
        public Builder clearAvp() {
            copyOnWrite();
            instance.clearAvp();
            return this;
        }

        /**
         * <code>double sw = 57;</code>
         */
        @Override
        public double getSw() {
            return instance.getSw();
        }
        /**
         * <code>double sw = 57;</code>
         */
        public Builder setSw(double value) {
            copyOnWrite();
            instance.setSw(value);
            return this;
        }
        /**
         * <code>double sw = 57;</code>
         */
        public Builder clearSw() {
            copyOnWrite();
            instance.clearSw();
            return this;
        }

        /**
         * <pre>
         * 涨跌
         * </pre>
         *
         * <code>double crt = 58;</code>
         */
        @Override
        public double getCrt() {
            return instance.getCrt();
        }
        /**
         * <pre>
         * 涨跌
         * </pre>
         *
         * <code>double crt = 58;</code>
         */
        public Builder setCrt(double value) {
            copyOnWrite();
            instance.setCrt(value);
            return this;
        }
        /**
         * <pre>
         * 涨跌
         * </pre>
         *
         * <code>double crt = 58;</code>
         */
        public Builder clearCrt() {
            copyOnWrite();
            instance.clearCrt();
            return this;
        }

        /**
         * <pre>
         *仓差
         * </pre>
         *
         * <code>double cvl = 59;</code>
         */
        @Override
        public double getCvl() {
            return instance.getCvl();
        }
        /**
         * <pre>
         *仓差
         * </pre>
         *
         * <code>double cvl = 59;</code>
         */
        public Builder setCvl(double value) {
            copyOnWrite();
            instance.setCvl(value);
            return this;
        }
        /**
         * <pre>
         *仓差
         * </pre>
         *
         * <code>double cvl = 59;</code>
         */
        public Builder clearCvl() {
            copyOnWrite();
            instance.clearCvl();
            return this;
        }

        /**
         * <pre>
         *涨停板
         * </pre>
         *
         * <code>double lup = 60;</code>
         */
        @Override
        public double getLup() {
            return instance.getLup();
        }
        /**
         * <pre>
         *涨停板
         * </pre>
         *
         * <code>double lup = 60;</code>
         */
        public Builder setLup(double value) {
            copyOnWrite();
            instance.setLup(value);
            return this;
        }
        /**
         * <pre>
         *涨停板
         * </pre>
         *
         * <code>double lup = 60;</code>
         */
        public Builder clearLup() {
            copyOnWrite();
            instance.clearLup();
            return this;
        }

        /**
         * <pre>
         *跌停板
         * </pre>
         *
         * <code>double ldp = 61;</code>
         */
        @Override
        public double getLdp() {
            return instance.getLdp();
        }
        /**
         * <pre>
         *跌停板
         * </pre>
         *
         * <code>double ldp = 61;</code>
         */
        public Builder setLdp(double value) {
            copyOnWrite();
            instance.setLdp(value);
            return this;
        }
        /**
         * <pre>
         *跌停板
         * </pre>
         *
         * <code>double ldp = 61;</code>
         */
        public Builder clearLdp() {
            copyOnWrite();
            instance.clearLdp();
            return this;
        }

        /**
         * <pre>
         * 最高价
         * </pre>
         *
         * <code>double hp = 62;</code>
         */
        @Override
        public double getHp() {
            return instance.getHp();
        }
        /**
         * <pre>
         * 最高价
         * </pre>
         *
         * <code>double hp = 62;</code>
         */
        public Builder setHp(double value) {
            copyOnWrite();
            instance.setHp(value);
            return this;
        }
        /**
         * <pre>
         * 最高价
         * </pre>
         *
         * <code>double hp = 62;</code>
         */
        public Builder clearHp() {
            copyOnWrite();
            instance.clearHp();
            return this;
        }

        /**
         * <pre>
         * 最低价
         * </pre>
         *
         * <code>double lop = 63;</code>
         */
        @Override
        public double getLop() {
            return instance.getLop();
        }
        /**
         * <pre>
         * 最低价
         * </pre>
         *
         * <code>double lop = 63;</code>
         */
        public Builder setLop(double value) {
            copyOnWrite();
            instance.setLop(value);
            return this;
        }
        /**
         * <pre>
         * 最低价
         * </pre>
         *
         * <code>double lop = 63;</code>
         */
        public Builder clearLop() {
            copyOnWrite();
            instance.clearLop();
            return this;
        }

        /**
         * <pre>
         * 时间(davteTime格式)
         * </pre>
         *
         * <code>string time = 64;</code>
         */
        @Override
        public java.lang.String getTime() {
            return instance.getTime();
        }
        /**
         * <pre>
         * 时间(davteTime格式)
         * </pre>
         *
         * <code>string time = 64;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getTimeBytes() {
            return instance.getTimeBytes();
        }
        /**
         * <pre>
         * 时间(davteTime格式)
         * </pre>
         *
         * <code>string time = 64;</code>
         */
        public Builder setTime(
                java.lang.String value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }
        /**
         * <pre>
         * 时间(davteTime格式)
         * </pre>
         *
         * <code>string time = 64;</code>
         */
        public Builder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }
        /**
         * <pre>
         * 时间(davteTime格式)
         * </pre>
         *
         * <code>string time = 64;</code>
         */
        public Builder setTimeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTimeBytes(value);
            return this;
        }

        /**
         * <pre>
         * 枚举值，0出价，1成交
         * </pre>
         *
         * <code>int32 py = 65;</code>
         */
        @Override
        public int getPy() {
            return instance.getPy();
        }
        /**
         * <pre>
         * 枚举值，0出价，1成交
         * </pre>
         *
         * <code>int32 py = 65;</code>
         */
        public Builder setPy(int value) {
            copyOnWrite();
            instance.setPy(value);
            return this;
        }
        /**
         * <pre>
         * 枚举值，0出价，1成交
         * </pre>
         *
         * <code>int32 py = 65;</code>
         */
        public Builder clearPy() {
            copyOnWrite();
            instance.clearPy();
            return this;
        }

        /**
         * <pre>
         * 枚举值，1正常，2熔断，3拍卖，4复盘,5其他 ，10早盘集合竞价，11开盘集合竞价，12收盘集合竞价
         * </pre>
         *
         * <code>int32 ft = 66;</code>
         */
        @Override
        public int getFt() {
            return instance.getFt();
        }
        /**
         * <pre>
         * 枚举值，1正常，2熔断，3拍卖，4复盘,5其他 ，10早盘集合竞价，11开盘集合竞价，12收盘集合竞价
         * </pre>
         *
         * <code>int32 ft = 66;</code>
         */
        public Builder setFt(int value) {
            copyOnWrite();
            instance.setFt(value);
            return this;
        }
        /**
         * <pre>
         * 枚举值，1正常，2熔断，3拍卖，4复盘,5其他 ，10早盘集合竞价，11开盘集合竞价，12收盘集合竞价
         * </pre>
         *
         * <code>int32 ft = 66;</code>
         */
        public Builder clearFt() {
            copyOnWrite();
            instance.clearFt();
            return this;
        }

        @Override
        public boolean hasMk() {
            return instance.hasMk();
        }

        @Override
        public EveryMarketQuoteMsg getMk() {
            return instance.getMk();
        }

        /**
         * <code>EveryMarketQuoteMsg mk = 67;</code>
         */
        public Builder setMk(EveryMarketQuoteMsg value) {
            copyOnWrite();
            instance.setMk(value);
            return this;
        }

        /**
         * <code>EveryMarketQuoteMsg mk = 67;</code>
         */
        public Builder setMk(
                EveryMarketQuoteMsg.Builder builderForValue) {
            copyOnWrite();
            instance.setMk(builderForValue.build());
            return this;
        }

        /**
         * <code>EveryMarketQuoteMsg mk = 67;</code>
         */
        public Builder mergeMk(EveryMarketQuoteMsg value) {
            copyOnWrite();
            instance.mergeMk(value);
            return this;
        }

        /**
         * <code>EveryMarketQuoteMsg mk = 67;</code>
         */
        public Builder clearMk() {  copyOnWrite();
            instance.clearMk();
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OuterMarketQuoteMsg();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "cd_",
                        "pd_",
                        "pn_",
                        "ed_",
                        "bp1_",
                        "bp2_",
                        "bp3_",
                        "bp4_",
                        "bp5_",
                        "bp6_",
                        "bp7_",
                        "bp8_",
                        "bp9_",
                        "bp10_",
                        "bs1_",
                        "bs2_",
                        "bs3_",
                        "bs4_",
                        "bs5_",
                        "bs6_",
                        "bs7_",
                        "bs8_",
                        "bs9_",
                        "bs10_",
                        "ap1_",
                        "ap2_",
                        "ap3_",
                        "ap4_",
                        "ap5_",
                        "ap6_",
                        "ap7_",
                        "ap8_",
                        "ap9_",
                        "ap10_",
                        "as1_",
                        "as2_",
                        "as3_",
                        "as4_",
                        "as5_",
                        "as6_",
                        "as7_",
                        "as8_",
                        "as9_",
                        "as10_",
                        "lp_",
                        "ls_",
                        "op_",
                        "clp_",
                        "slp_",
                        "pclp_",
                        "pslp_",
                        "ts_",
                        "tct_",
                        "tr_",
                        "ptr_",
                        "avp_",
                        "sw_",
                        "crt_",
                        "cvl_",
                        "lup_",
                        "ldp_",
                        "hp_",
                        "lop_",
                        "time_",
                        "py_",
                        "ft_",
                        "mk_",
                };
                String info =
                        "\u0000C\u0000\u0001\u0001CC\u0000\u0000\u0000\u0001\u0208"
                                + "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0000\u0006\u0000\u0007\u0000\b\u0000"
                                + "\t\u0000\n\u0000\u000b\u0000\f\u0000\r\u0000\u000e\u0000\u000f\u0004"
                                + "\u0010\u0004\u0011\u0004\u0012\u0004\u0013\u0004\u0014\u0004\u0015\u0004\u0016"
                                + "\u0004\u0017\u0004\u0018\u0004\u0019\u0000\u001a\u0000\u001b\u0000"
                                + "\u001c\u0000\u001d\u0000\u001e\u0000\u001f\u0000 \u0000!\u0000\""
                                + "\u0000#\u0004$\u0004%\u0004&\u0004\'\u0004(\u0004)\u0004"
                                + "*\u0004+\u0004,\u0004-\u0000.\u0004/\u00000\u00001"
                                + "\u00002\u00003\u00004\u00045\u00006\u00047\u0004"
                                + "8\u00009\u0000:\u0000;\u0000<\u0000=\u0000"
                                + ">\u0000?\u0000@\u0208A\u0004B\u0004C"
                                + "\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<OuterMarketQuoteMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (OuterMarketQuoteMsg.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<OuterMarketQuoteMsg>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final OuterMarketQuoteMsg DEFAULT_INSTANCE;

    private static volatile com.google.protobuf.Parser<OuterMarketQuoteMsg> PARSER;
    static {
        DEFAULT_INSTANCE = new OuterMarketQuoteMsg();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(OuterMarketQuoteMsg.class, DEFAULT_INSTANCE);
    }

    public static OuterMarketQuoteMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<OuterMarketQuoteMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

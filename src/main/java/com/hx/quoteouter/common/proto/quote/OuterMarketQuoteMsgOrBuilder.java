/*
 * Declares the read-only accessors shared by a quote message and its builder, so callers can read
 * fields from either one. Each text field has two getters, one giving a Java String and one the
 * raw UTF-8 ByteString. The numbered getters ending in 1 to 10 form four parallel groups of ten,
 * two of doubles and two of ints. The nested EveryMarketQuoteMsg is read through a presence check
 * plus a getter.
 */
package com.hx.quoteouter.common.proto.quote;

/**
 * The read side of {@code OuterMarketQuoteMsg}, implemented by the message and its Builder
 * (the interface protoc writes beside each lite message).
 */
public interface OuterMarketQuoteMsgOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Both getters read the same field; the ByteString form returns the raw bytes without decoding
     * them to a String.
     */
    java.lang.String getCd();
    com.google.protobuf.ByteString getCdBytes();
    java.lang.String getPd();
    com.google.protobuf.ByteString getPdBytes();
    java.lang.String getPn();
    com.google.protobuf.ByteString getPnBytes();
    java.lang.String getEd();
    com.google.protobuf.ByteString getEdBytes();
    double getBp1();
    double getBp2();
    double getBp3();
    double getBp4();
    double getBp5();
    double getBp6();
    double getBp7();
    double getBp8();
    double getBp9();
    double getBp10();
    int getBs1();
    int getBs2();
    int getBs3();
    int getBs4();
    int getBs5();
    int getBs6();
    int getBs7();
    int getBs8();
    int getBs9();
    int getBs10();
    double getAp1();
    double getAp2();
    double getAp3();
    double getAp4();
    double getAp5();
    double getAp6();
    double getAp7();
    double getAp8();
    double getAp9();
    double getAp10();
    int getAs1();
    int getAs2();
    int getAs3();
    int getAs4();
    int getAs5();
    int getAs6();
    int getAs7();
    int getAs8();
    int getAs9();
    int getAs10();
    double getLp();
    int getLs();
    double getOp();
    double getClp();
    double getSlp();
    double getPclp();
    double getPslp();
    int getTs();
    double getTct();
    int getTr();
    int getPtr();
    double getAvp();
    double getSw();
    double getCrt();
    double getCvl();
    double getLup();
    double getLdp();
    double getHp();
    double getLop();
    java.lang.String getTime();
    com.google.protobuf.ByteString getTimeBytes();
    int getPy();
    int getFt();
    /**
     * In protobuf lite, getMk on an unset field returns the default EveryMarketQuoteMsg rather
     * than null, so call hasMk first when an absent mk must be told apart from zero values.
     */
    boolean hasMk();
    EveryMarketQuoteMsg getMk();
}

package com.hx.quoteouter.common.proto.quote;

/**
 * 市场状态，随行情一起下发 (OuterMarketQuoteMsg.mk)
 *
 * Protobuf type {@code EveryMarketQuoteMsg}: int32 rf = 1 (涨跌标志), int32 rp = 2, int32 rt = 3 (交易状态).
 */
public final class EveryMarketQuoteMsg extends
        com.google.protobuf.GeneratedMessageLite<
                EveryMarketQuoteMsg, EveryMarketQuoteMsg.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private EveryMarketQuoteMsg() {
    }
    public static final int RF_FIELD_NUMBER = 1;
    private int rf_;
    public int getRf() {
        return rf_;
    }
    private void setRf(int value) {
        rf_ = value;
    }
    public static final int RP_FIELD_NUMBER = 2;
    private int rp_;
    public int getRp() {
        return rp_;
    }
    private void setRp(int value) {
        rp_ = value;
    }
    public static final int RT_FIELD_NUMBER = 3;
    private int rt_;
    public int getRt() {
        return rt_;
    }
    private void setRt(int value) {
        rt_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EveryMarketQuoteMsg prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    EveryMarketQuoteMsg, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setRf(int value) {
            copyOnWrite();
            instance.setRf(value);
            return this;
        }
        public Builder setRp(int value) {
            copyOnWrite();
            instance.setRp(value);
            return this;
        }
        public Builder setRt(int value) {
            copyOnWrite();
            instance.setRt(value);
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
                return new EveryMarketQuoteMsg();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "rf_",
                        "rp_",
                        "rt_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004"
                                + "\u0002\u0004\u0003\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<EveryMarketQuoteMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (EveryMarketQuoteMsg.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<EveryMarketQuoteMsg>(DEFAULT_INSTANCE);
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

    private static final EveryMarketQuoteMsg DEFAULT_INSTANCE;

    private static volatile com.google.protobuf.Parser<EveryMarketQuoteMsg> PARSER;
    static {
        DEFAULT_INSTANCE = new EveryMarketQuoteMsg();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(EveryMarketQuoteMsg.class, DEFAULT_INSTANCE);
    }

    public static EveryMarketQuoteMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

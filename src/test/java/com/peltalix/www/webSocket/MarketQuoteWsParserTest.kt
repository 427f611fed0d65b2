/*
 * Builds protobuf quote frames with OuterMarketQuoteMsg's builder, passes their bytes to
 * MarketQuoteWsParser.parseProtobuf and checks the resulting bean's data field by field. The first
 * test fills most fields and a market-state sub-message, the second sets only a code and a
 * precision, and the third passes bytes that are not a quote at all.
 */
package com.peltalix.www.webSocket

import com.hx.quoteouter.common.proto.quote.EveryMarketQuoteMsg
import com.hx.quoteouter.common.proto.quote.OuterMarketQuoteMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketQuoteWsParserTest {

    @Test
    fun binaryQuoteFrameBecomesTheQuoteListBean() {
        val frame = OuterMarketQuoteMsg.newBuilder()
            .setCd("CL2601").setEd("NYMEX").setPd("CL").setPn("原油")
            .setTime("2026-12-10 09:30:01")
            .setLp(71.25).setPclp(70.5).setLs(3).setCvl(0.75)
            .setBp1(71.24).setBs1(12).setAp1(71.26).setAs1(8)
            .setMk(EveryMarketQuoteMsg.newBuilder().setRf(1).setRt(3))
            .build().toByteArray()

        // Both !! operators require a well-formed frame to give a non-null result with non-null
        // data; a null here fails the test with an exception rather than an assertion message.
        val quote = MarketQuoteWsParser.parseProtobuf(frame)!!.data!!

        assertEquals("CL2601", quote.cd)
        assertEquals("NYMEX", quote.ed)
        assertEquals("原油", quote.pn)
        assertEquals("2026-12-10 09:30:01", quote.time)
        assertEquals(71.25, quote.lp, 0.0)
        assertEquals(70.5, quote.pclp, 0.0)
        assertEquals(3, quote.ls)
        assertEquals(0.75, quote.cvl, 0.0)
        assertEquals(71.24, quote.bp1, 0.0)
        assertEquals(12, quote.bs1)
        assertEquals(71.26, quote.ap1, 0.0)
        assertEquals(8, quote.as1)
        // a frame without precision or market state gets the mapper's defaults
        assertEquals(2, quote.py)
        assertEquals(1, quote.ft)
        // rf and rt go into the sub-message as numbers and come back on the bean's mk as strings.
        assertEquals("1", quote.mk!!.rf)
        assertEquals("3", quote.mk!!.rt)
    }

    @Test
    fun frameWithoutMarketStateHasNoMk() {
        val frame = OuterMarketQuoteMsg.newBuilder().setCd("IF2612").setPy(1).build().toByteArray()

        val quote = MarketQuoteWsParser.parseProtobuf(frame)!!.data!!

        // Without setMk the bean's mk stays null rather than an empty market state, and the
        // precision 1 set on the frame replaces the default 2 seen in the first test.
        assertNull(quote.mk)
        assertEquals(1, quote.py)
    }

    @Test
    fun framesThatAreNotQuotesAreRefused() {
        // An empty array and the bytes of "pong" must both give null; a throw from parseProtobuf
        // would fail this test.
        assertNull(MarketQuoteWsParser.parseProtobuf(ByteArray(0)))
        assertNull(MarketQuoteWsParser.parseProtobuf("pong".toByteArray()))
    }
}

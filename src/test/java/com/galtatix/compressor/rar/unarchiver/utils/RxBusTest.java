/*
 * Posts two PdfSelectEvents on the shared RxBus singleton. The test checks that the Pdf subscriber
 * receives both, the first one first, while the WordSelectEvent subscriber receives nothing.
 */
package com.galtatix.compressor.rar.unarchiver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galtatix.compressor.rar.unarchiver.Data.PdfSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.WordSelectEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RxBusTest {

    @Test
    public void eventReachesSubscribersOfItsClassOnlyAndRepeats() {
        List<Object> pdf = new ArrayList<>();
        List<Object> word = new ArrayList<>();
        RxBus bus = RxBus.getInstance();
        bus.addSubscription(this, bus.toObservable(PdfSelectEvent.class).distinctUntilChanged().subscribe(pdf::add));
        bus.addSubscription(this, bus.toObservable(WordSelectEvent.class).subscribe(word::add));

        PdfSelectEvent first = new PdfSelectEvent(true);
        bus.post(first);
        // This carries the same flag as the first event, yet it still passes distinctUntilChanged.
        // The size of 2 asserted below means the two events do not compare equal.
        bus.post(new PdfSelectEvent(true));

        assertEquals(2, pdf.size());
        assertSame(first, pdf.get(0));
        assertEquals(0, word.size());
    }
}

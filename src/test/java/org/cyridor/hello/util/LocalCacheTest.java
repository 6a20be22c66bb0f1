package org.cyridor.hello.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cyridor.hello.MtApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JSON cache of recent entries kept in the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class LocalCacheTest {
    static class Place {
        String name;

        Place(String name) {
            this.name = name;
        }
    }

    /** A cached list of objects reads back as those objects, and one added again moves to the end. */
    @Test
    public void aCachedListOfObjectsReadsBackAsThoseObjects() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        LocalCache<Place> cache = new LocalCache<>(10, "places", Place.class, (left, right) -> left.name.equals(right.name));
        cache.addItem(new Place("北京"));
        cache.addItem(new Place("上海"));
        cache.addItem(new Place("北京"));
        List<Place> places = cache.getCache();
        assertEquals(2, places.size());
        assertEquals("北京", places.get(1).name);
    }
}

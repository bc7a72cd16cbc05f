/* Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search 5.x): sorting and filtering of a nearby search. */
package com.baidu.mapapi.search.poi;

// The stand-in search finds nothing, so nothing is kept to sort or filter by.
public class PoiFilter {
    public interface SortName {
        enum LifeSortName implements SortName {
            DISTANCE
        }
    }

    public static class Builder {
        public Builder sortName(SortName sortName) {
            return this;
        }

        public Builder sortRule(int sortRule) {
            return this;
        }

        public Builder isDiscount(boolean discount) {
            return this;
        }

        public Builder isGroupon(boolean groupon) {
            return this;
        }

        public PoiFilter build() {
            return new PoiFilter();
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (no served release has this package): the refresh layout's type.
package com.scwang.smartrefresh.layout.a;

public interface j {
}

// Stand-in for SmartRefreshLayout 1.x (served nowhere): the refresh layout's type.
package com.scwang.smartrefresh.layout.a;

public interface j {
}

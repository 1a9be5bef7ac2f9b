/*
 * Keeps List<BalanceDetailed> as a runtime Type so Gson can parse task bill records.
 */
package app.task;

import com.google.gson.reflect.TypeToken;
import com.zx.core.code.entity.BalanceDetailed;

import java.util.List;

public class TaskBalanceListToken extends TypeToken<List<BalanceDetailed>> {}

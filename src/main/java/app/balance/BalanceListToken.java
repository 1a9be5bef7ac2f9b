/*
 * Subclassing TypeToken keeps List<BalanceDetailed> at runtime for Gson list parsing.
 */
package app.balance;

import com.google.gson.reflect.TypeToken;
import com.zx.core.code.entity.BalanceDetailed;

import java.util.List;

public class BalanceListToken extends TypeToken<List<BalanceDetailed>> {}

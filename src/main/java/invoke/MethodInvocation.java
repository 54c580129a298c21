/*
 * Parses a JSON method-call request into a method name, parameter types, converted argument values
 * and a UI-thread flag. fromJson first resolves every type name in argClasses and then unwraps
 * each entry of args against the type at the same index. So the type array must be built before
 * the argument loop, and args may not have more entries than argClasses.
 */
package invoke;

import android.support.annotation.NonNull;

import app.bridge.ref.ObjectValueConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用 <em>Java</em> 代码方法的业务模型
 */
public class MethodInvocation {
  public final String methodName; // 方法名
  public final Class<?>[] argClasses; // 方法参数的类型
  public final Object[] args; // 方法参数
  public final boolean uiThread; // 是否需要在 UI 线程运行方法

  public MethodInvocation(@NonNull String methodName, @NonNull Class<?>[] argClasses,
      @NonNull Object[] args, boolean uiThread) {
    this.methodName = methodName;
    this.argClasses = argClasses;
    this.args = args;
    this.uiThread = uiThread;
  }

  /**
   * 解析方法调用请求的 {@code JSON} 数据
   *
   * @param reqObject 请求方法调用的 {@code JSON} 对象
   * @return 业务逻辑的调用和参数
   * @throws JSONException 转换 {@code JSON} 对象的异常
   * @throws ClassNotFoundException 从方法参数转换到类型类的异常
   */
  @NonNull public static MethodInvocation fromJson(@NonNull JSONObject reqObject)
      throws JSONException, ClassNotFoundException {
    // method name (a constructor request has none)
    final String name = reqObject.optString("methodName");

    // argument types
    final JSONArray jsonClasses = reqObject.getJSONArray("argClasses");
    final Class<?>[] argClasses = new Class<?>[jsonClasses.length()];
    for (int i = 0, count = jsonClasses.length(); i < count; ++i) {
      final String argClass = jsonClasses.getString(i);
      final Class<?> type;

      // Primitive names are matched by hand because Class.forName cannot load them: "int" becomes
      // int.class, while "java.lang.String" is loaded by name.
      switch (argClass) {
        case "void":
          type = void.class;
          break;
        case "boolean":
          type = boolean.class;
          break;
        case "byte":
          type = byte.class;
          break;
        case "char":
          type = char.class;
          break;
        case "short":
          type = short.class;
          break;
        case "int":
          type = int.class;
          break;
        case "long":
          type = long.class;
          break;
        case "float":
          type = float.class;
          break;
        case "double":
          type = double.class;
          break;
        default:
          type = Class.forName(argClass);
      }

      argClasses[i] = type;
    }

    // arguments
    final JSONArray jsonArgs = reqObject.getJSONArray("args");
    final Object[] args = new Object[jsonArgs.length()];
    for (int i = 0, count = jsonArgs.length(); i < count; ++i) {
      // For a JSON null, opt yields JSONObject.NULL, which unwrap turns into Java null; a missing
      // index also gives null.
      final Object arg = jsonArgs.opt(i);
      // Passing the declared type lets unwrap narrow values, so 3 with byte yields a Byte and "a"
      // with char yields 'a'. A JSON object is looked up by its objectId and replaced by the
      // registered object, or by null if the id is not registered.
      args[i] = ObjectValueConverter.unwrap(arg, argClasses[i]);
    }

    // intended run on UI thread
    final boolean uiThread = reqObject.optBoolean("uiThread", false);

    return new MethodInvocation(name, argClasses, args, uiThread);
  }
}

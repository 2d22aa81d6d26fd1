package blackboard.platform.validation.constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the allowed length of the string a getter returns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Length
{
  /**
   * The least number of characters.
   *
   * @return the minimum length
   */
  int min() default 0;

  /**
   * The greatest number of characters.
   *
   * @return the maximum length
   */
  int max();

  /**
   * The key of the message shown when the length is outside the bounds.
   *
   * @return the message key
   */
  String message();

  /**
   * The resource bundle that holds the message.
   *
   * @return the bundle name
   */
  String bundle() default "data_validation";
}

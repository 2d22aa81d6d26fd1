package blackboard.persist.impl.mapping.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field of an annotation-mapped class to a column (see {@link AnnotationMappingFactory}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column
{
  /**
   * @return the column
   */
  String value();

  /**
   * @return the mapping name, by which queries address the column
   */
  String def();
}

/*
 * Describes how Category fields map onto the category table. The static initializer registers the
 * id, course, title and type mappings on the shared MAP, and the loader and persister build their
 * SQL from that map. The type mapping is also exposed on its own, so hand-written SQL can turn a
 * CategoryType into its stored code.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.Category;
import blackboard.data.course.Course;
import blackboard.persist.impl.mapping.DbBbEnumMapping;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbIdMapping;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.DbStringMapping;

/**
 * DB Mapping for Category Objects
 * 
 *
 */
public class CategoryDbMap
{
  public static final DbObjectMap MAP = new DbBbObjectMap(Category.class, "category");
  
  public static final DbBbEnumMapping CATEGORY_TYPE_MAPPING  = 
          new DbBbEnumMapping("Type", "category_type", DbMapping.Use.INPUT, DbMapping.Use.INPUT, false);
  
  
  static
  {
    MAP.addMapping(new DbIdMapping("id", Category.DATA_TYPE, "pk1", DbMapping.Use.OUTPUT, DbMapping.Use.NONE, true));
    MAP.addMapping(new DbIdMapping("CourseId", Course.DATA_TYPE, "crsmain_pk1", DbMapping.Use.INPUT, DbMapping.Use.INPUT, false));
    // The Title property is stored in a column named category, which is also the table name, so
    // queries ordering by C.category sort by title.
    MAP.addMapping(new DbStringMapping("Title", "category", DbMapping.Use.INPUT, DbMapping.Use.INPUT, false, true));
    
    // Binding for the Category Type
    CATEGORY_TYPE_MAPPING.bind(Category.CategoryType.CATEGORY, "C");
    CATEGORY_TYPE_MAPPING.bind(Category.CategoryType.LEARNING_OBJECTIVE, "O");
    CATEGORY_TYPE_MAPPING.bind(Category.CategoryType.LEVEL_OF_DIFFICULTY, "D");
    CATEGORY_TYPE_MAPPING.bind(Category.CategoryType.KEYWORD, "K");
    // The bindings and the default are all set up before the mapping is added to MAP on the next
    // line.
    CATEGORY_TYPE_MAPPING.setDefault(Category.CategoryType.DEFAULT);
    MAP.addMapping(CATEGORY_TYPE_MAPPING);
  }

}

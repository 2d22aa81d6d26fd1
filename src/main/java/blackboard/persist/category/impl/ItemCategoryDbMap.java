/*
 * Describes how ItemCategory maps to the item_category table through one static DbObjectMap and a
 * static initializer that registers three id mappings. The property names registered here are the
 * names that loaders and persisters use in their filters and parameters. The mappings are added
 * during class initialization, before any other class can read MAP.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.Category;
import blackboard.data.category.ItemCategory;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.impl.mapping.DbBbObjectMap;
import blackboard.persist.impl.mapping.DbIdMapping;
import blackboard.persist.impl.mapping.DbMapping;
import blackboard.persist.impl.mapping.DbObjectMap;

/**
 * DB mapper for an ItemCategory object.
 */
public class ItemCategoryDbMap
{
  /**
   * The MAP for the ItemCategory.
   */
  public static final DbObjectMap MAP = new DbBbObjectMap(ItemCategory.class, "item_category");

  static
  {
    MAP.addMapping(new DbIdMapping("id", ItemCategory.DATA_TYPE, "pk1", DbMapping.Use.OUTPUT, DbMapping.Use.NONE, true));
    // The question link lives in qti_asi_data_pk1 and is typed with AsiObject's data type, which
    // is the column the loader's container join matches on.
    MAP.addMapping(new DbIdMapping("AsiObjectId", AsiObject.DATA_TYPE, "qti_asi_data_pk1", DbMapping.Use.INPUT, DbMapping.Use.INPUT, false));
    MAP.addMapping(new DbIdMapping("CategoryId", Category.DATA_TYPE, "category_pk1", DbMapping.Use.INPUT, DbMapping.Use.INPUT, false));
  }
}

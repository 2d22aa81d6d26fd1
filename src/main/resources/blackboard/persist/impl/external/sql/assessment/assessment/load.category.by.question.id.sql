select c.pk1, c.crsmain_pk1, c.category, c.category_type
  from category c
  join item_category ic on ic.category_pk1 = c.pk1
 where ic.qti_asi_data_pk1 = :AsiObjectId
 order by c.category

select distinct c.pk1, c.crsmain_pk1, c.category, c.category_type
  from category c
  join item_category ic on ic.category_pk1 = c.pk1
  join qti_asi_data q on q.pk1 = ic.qti_asi_data_pk1
  left join qti_asi_data s on s.pk1 = q.parent_pk1
 where c.crsmain_pk1 = :CourseId
   and c.category_type = :Type
   and (q.parent_pk1 = :ContainerId or s.parent_pk1 = :ContainerId)
 order by c.category

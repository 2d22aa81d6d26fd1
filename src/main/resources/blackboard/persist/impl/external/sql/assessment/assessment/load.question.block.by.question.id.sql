with referenced_tree (pk1, parent_pk1) as (
  select pk1, parent_pk1 from qti_asi_data where pk1 = :question_pk1
  union all
  select a.pk1, a.parent_pk1 from qti_asi_data a join referenced_tree r on a.pk1 = r.parent_pk1)
select m.pk1, m.question_block_pk1, m.question_pk1
  from qti_block_mapping m
 where m.question_pk1 in (select pk1 from referenced_tree)
 order by m.pk1

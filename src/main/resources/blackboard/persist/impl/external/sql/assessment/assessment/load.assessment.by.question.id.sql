with referenced_tree (pk1, parent_pk1) as (
  select pk1, parent_pk1 from qti_asi_data where pk1 = :question_pk1
  union all
  select a.pk1, a.parent_pk1 from qti_asi_data a join referenced_tree r on a.pk1 = r.parent_pk1)
select distinct a.pk1
  from qti_block_mapping m
  join qti_asi_data b on b.pk1 = m.question_block_pk1
  join qti_asi_data s on s.pk1 = b.parent_pk1
  join qti_asi_data a on a.pk1 = s.parent_pk1
 where m.question_pk1 in (select pk1 from referenced_tree)
   and a.bbmd_asi_type = 1

with assessment_tree (pk1) as (
  select pk1 from qti_asi_data where pk1 = :assessment_pk1
  union all
  select a.pk1 from qti_asi_data a join assessment_tree t on a.parent_pk1 = t.pk1)
select count(*)
  from qti_block_mapping m
  join qti_asi_data b on b.pk1 = m.question_block_pk1
 where b.crsmain_pk1 = :course_pk1
   and m.question_pk1 in (select pk1 from assessment_tree)

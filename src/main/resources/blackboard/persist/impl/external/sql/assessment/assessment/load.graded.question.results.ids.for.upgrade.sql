select pk1
  from qti_result_data
 where qti_asi_data_pk1 = :questionId
   and bbmd_grade is not null
 order by pk1

select qr.pk1, qr.parent_pk1, qr.qti_asi_data_pk1, qr.canvas_element_pk1, qr.asi_plirid, qr.asi_title,
       qr.position, qr.data, qr.bbmd_resulttype, qr.bbmd_date_added, qr.bbmd_date_modified, qr.bbmd_grade,
       qr.bbmd_fullcredit_ind
  from attempt a
  join qti_result_data ar on ar.pk1 = a.qti_result_data_pk1
  join qti_result_data sr on sr.parent_pk1 = ar.pk1
  join qti_result_data qr on qr.parent_pk1 = sr.pk1
 where a.pk1 = :attemptId
   and qr.canvas_element_pk1 = :canvasElementId
 order by sr.position, qr.position, qr.pk1

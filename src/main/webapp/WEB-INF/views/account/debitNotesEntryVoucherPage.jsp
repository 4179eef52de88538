<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="DebitNotesEntry" /><c:set var="voucherTitle" value="Debit note" /><c:set var="idField" value="debitNotesEntryId" /><c:set var="voucherEntityType" value="8" /><c:set var="detailsType" value="" />
<%@ include file="_voucherForm.jsp" %>
